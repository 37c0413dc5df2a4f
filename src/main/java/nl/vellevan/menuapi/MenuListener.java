/*
 * Routes Bukkit inventory events for inventories held by an IMenu to that menu: clicks go to
 * execute(), and opens and closes go to the configured open and close actions. A page of a
 * multi-page menu uses its parent's actions, and only when it is the player's active page. An
 * action's doCancel cancels the open or click event. A close event cannot be cancelled, so on
 * close doCancel reopens the menu instead.
 */
package nl.vellevan.menuapi;

import nl.vellevan.menuapi.action.InteractAction;
import nl.vellevan.menuapi.components.IMenu;
import nl.vellevan.menuapi.multi.MenuPage;
import nl.vellevan.menuapi.multi.MultiMenu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

public class MenuListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if(event.getClickedInventory() == null) return;

        Inventory inventory = event.getClickedInventory();
        if(!(inventory.getHolder() instanceof IMenu)) return;
        // Clicks that another handler has already cancelled are left alone.
        if(event.isCancelled()) return;

        Player player = (Player) event.getWhoClicked();
        // The raw slot matches the menu slot here because the clicked inventory is the menu's own
        // inventory.
        int slot = event.getRawSlot();
        ClickType clickType = event.getClick();
        IMenu menu = (IMenu) inventory.getHolder();

        // Cancels only when the clicked item asks for it; empty or out-of-range slots give false.
        event.setCancelled(menu.execute(player, slot, clickType));
    }

    @EventHandler
    public void onOpen(InventoryOpenEvent event) {
        Player player = (Player) event.getPlayer();
        Inventory inventory = event.getInventory();
        if(!(inventory.getHolder() instanceof IMenu)) return;

        if(!(inventory.getHolder() instanceof MenuPage)) {
            IMenu menu = (IMenu) inventory.getHolder();
            InteractAction action = menu.getOpenAction();
            if (action == null) return;
            action.execute(player);
            event.setCancelled(action.doCancel());
        } else {
            MenuPage page = (MenuPage) inventory.getHolder();
            MultiMenu multiMenu = page.getParent();
            // Pages that are not the player's current page in the parent are ignored, so switching
            // pages does not fire the parent's open action.
            if(!multiMenu.isActivePage(player.getUniqueId(), page)) return;

            InteractAction action = multiMenu.getOpenAction();
            if (action == null) return;
            action.execute(player);
            event.setCancelled(action.doCancel());
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        Player player = (Player) event.getPlayer();
        Inventory inventory = event.getInventory();
        if(!(inventory.getHolder() instanceof IMenu)) return;

        if(!(inventory.getHolder() instanceof MenuPage)) {
            IMenu menu = (IMenu) inventory.getHolder();
            InteractAction action = menu.getCloseAction();
            if (action == null) return;
            action.execute(player);
            // Since closing cannot be cancelled, a cancelling action reopens the same menu.
            if(action.doCancel()) menu.open(player);
        } else {
            MenuPage page = (MenuPage) inventory.getHolder();
            MultiMenu multiMenu = page.getParent();
            if(!multiMenu.isActivePage(player.getUniqueId(), page)) return;

            InteractAction action = multiMenu.getCloseAction();
            if (action == null) return;
            action.execute(player);
            // The player is sent back to the same page; otherwise the parent's close(player) runs
            // for that player.
            if(action.doCancel()) page.open(player);
            else multiMenu.close(player);
        }
    }
}
