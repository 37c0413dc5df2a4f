// Stand-in for the server behind the Bukkit API (a real server brings its own): only what this library, its example and tests call.
package server;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] slots;

    public StandInInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.slots = new ItemStack[size];
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    @Override
    public void setItem(int slot, ItemStack item) {
        // Keeps the same object; a Bukkit server stores a copy.
        slots[slot] = item;
    }
}
