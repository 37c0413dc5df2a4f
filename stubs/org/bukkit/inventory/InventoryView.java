// Stand-in for the Bukkit API (no registry here serves it): only what this library, its example and tests call.
package org.bukkit.inventory;

/**
 * What a player sees while an inventory is open.
 */
public interface InventoryView {

    Inventory getTopInventory();
}
