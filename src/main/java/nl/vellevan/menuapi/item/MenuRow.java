/*
 * Holds a row's id, its index and a map from slot to MenuItem. The upper slot bound max_size is
 * worked out from the index when the row is built. setItem with a MenuItem stores or replaces the
 * entry, while setItem with an ItemStack only swaps the stack inside an item already stored at
 * that slot.
 */
package nl.vellevan.menuapi.item;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;

public class MenuRow {

    private static int[] constants;
    private int index, max_size;
    private String id;
    private HashMap<Integer, MenuItem> items;

    static {
        initConstants();
    }

    public int getIndex() {
        return index;
    }

    public MenuRow(String id, int index) {
        items = new HashMap<Integer, MenuItem>();
        this.id = id;
        this.index = index;
        // Each step up in index lowers max_size by one.
        max_size = constants[0] - (index + constants[1]);
    }

    public int getMaxSize() {
        return max_size;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void initConstants() {
        constants = new int[" ".length() + " ".length()];
        constants[0] = 0x8E ^ 0xB8;
        constants[1] = " ".length();
    }

    public String getId() {
        return id;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    public MenuRow setItem(int slot, ItemStack item) {
        if (isNull(item)) {
            return this;
        }
        final MenuItem menuItem = getItem(slot);
        // No item is created for an empty slot; the stack is dropped.
        if (isNull(menuItem)) {
            return this;
        }
        menuItem.setItem(item);
        "".length();
        return this;
    }

    public MenuRow setItem(int slot, MenuItem item) {
        // Only slots above max_size are rejected, so a slot equal to max_size or a negative slot
        // is still stored.
        if (isGreater(slot, max_size)) {
            return this;
        }
        if (isNull(item)) {
            return this;
        }
        // Overwrites any item already at that slot.
        items.put(slot, item);
        "".length();
        return this;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    public MenuItem getItem(int slot) {
        if (isZero(items.containsKey(slot) ? 1 : 0)) {
            return null;
        }
        return items.get(slot);
    }

    /**
     * Returns the live map, so changes the caller makes skip the max_size and null checks.
     */
    public HashMap<Integer, MenuItem> getItems() {
        return items;
    }

}
