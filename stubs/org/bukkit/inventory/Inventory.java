// Stand-in for the Bukkit API (no registry here serves it): only what this library, its example and tests call.
package org.bukkit.inventory;

public interface Inventory {

    InventoryHolder getHolder();

    String getTitle();

    int getSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack item);
}
