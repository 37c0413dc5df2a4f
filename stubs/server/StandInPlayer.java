// Stand-in for the server behind the Bukkit API (a real server brings its own): only what this library, its example and tests call.
package server;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * A player with its own UUID who has at most one inventory open; opening and closing fire their
 * events through the plugin manager.
 */
public class StandInPlayer implements Player {

    private final UUID uuid = UUID.randomUUID();
    private InventoryView view;

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    /**
     * The view of the open inventory, or null when none is open.
     */
    public InventoryView getOpenInventory() {
        // Null when nothing is open, unlike Bukkit, which then gives the player's own crafting
        // view.
        return view;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        InventoryOpenEvent event = new InventoryOpenEvent(this, inventory);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return null;
        view = () -> inventory;
        return view;
    }

    /**
     * Forgets the open inventory before firing its close event, so a handler that closes again
     * finds nothing open.
     */
    @Override
    public void closeInventory() {
        if (view == null) return;
        Inventory inventory = view.getTopInventory();
        view = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, inventory));
    }
}
