// Stand-in for the Bukkit API (no registry here serves it): only what this library, its example and tests call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity {

    UUID getUniqueId();

    /**
     * Returns the view of the opened inventory, or null when the opening was cancelled.
     */
    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
