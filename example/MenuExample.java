// Example: a plugin shows one menu with two items; the stand-ins in stubs/ play the plugin's
// server, so a click is played by handing an InventoryClickEvent to the plugin manager.
import nl.vellevan.menuapi.Menu;
import nl.vellevan.menuapi.MenuAPI;
import nl.vellevan.menuapi.item.ItemBuilder;
import nl.vellevan.menuapi.item.MenuItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.Plugin;

import server.StandInPlayer;

/**
 * Runs without a server: main builds a two-item menu, opens it for a player, plays one left click
 * on each item, then closes it and prints what the player sees at each step.
 */
public class MenuExample {

    public static void main(String[] args) {
        // Registration comes first, since the clicks below reach the menu only by being handed to
        // Bukkit's plugin manager.
        MenuAPI.register(new Plugin() {});

        // The '&' codes in names and lore become section-sign colour codes in the shown titles and
        // names; the true flag makes every click on the sword cancelled, and its action runs for
        // left clicks only.
        MenuItem sword = new MenuItem(new ItemBuilder(Material.DIAMOND_SWORD).setName("&bFight").getItem(), true)
                .addActions(ClickType.LEFT, player -> System.out.println("  action: the sword was left-clicked"));
        // Made with false and given no action, so a click on the notes runs nothing and stays
        // uncancelled.
        MenuItem notes = new MenuItem(new ItemBuilder(Material.PAPER).setName("&7Notes").addLore("&8Take me").getItem(), false);
        Menu menu = new Menu("&6Example", 9);
        // build has to come before open and the clicks, because a menu opened before it is built
        // shows nothing.
        menu.setItem(0, sword).setItem(4, notes).build();

        StandInPlayer player = new StandInPlayer();
        menu.open(player);
        System.out.println("opened: " + menu.getInventory().getTitle() + " with "
                + menu.getInventory().getSize() + " slots, shown: " + (player.getOpenInventory() != null));

        // Expected output: slot 0 prints the sword's action line and then cancelled true; slot 4
        // prints cancelled false.
        for (int slot : new int[] {0, 4}) {
            InventoryClickEvent click = new InventoryClickEvent(player, menu.getInventory(), slot, ClickType.LEFT);
            Bukkit.getPluginManager().callEvent(click);
            System.out.println("left click on slot " + slot + " ("
                    + menu.getInventory().getItem(slot).getItemMeta().getDisplayName() + "): cancelled " + click.isCancelled());
        }

        // No close action is set, so nothing opens the menu again after the close.
        player.closeInventory();
        System.out.println("closed, shown: " + (player.getOpenInventory() != null));
    }
}
