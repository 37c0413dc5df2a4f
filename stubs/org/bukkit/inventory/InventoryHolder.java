// Stand-in for the Bukkit API (no registry here serves it): only what this library, its example and tests call.
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
