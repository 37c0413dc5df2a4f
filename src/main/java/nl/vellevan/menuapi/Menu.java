/*
 * Defines a single-inventory menu that holds items by slot and named rows, builds a Bukkit
 * inventory from them and runs item actions on clicks. The chained setters configure it first.
 * build() then creates the inventory with this menu as its holder, which is how the listener
 * recognises it, and it must run before open() or updateItem() can use that inventory. Row items
 * are placed before slot items, so a slot item wins at a shared position. execute() is called for
 * each click and reports whether the click should be cancelled.
 */
package nl.vellevan.menuapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nl.vellevan.menuapi.action.InteractAction;
import nl.vellevan.menuapi.action.MenuAction;
import nl.vellevan.menuapi.components.IMenu;
import nl.vellevan.menuapi.item.Color;
import nl.vellevan.menuapi.item.MenuItem;
import nl.vellevan.menuapi.item.MenuRow;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Menu implements IMenu {

    private String title;
    /**
     * Slot count as given by the caller; build() rounds it up to whole rows of 9, but the bounds
     * checks use this raw value.
     */
    private int size;

    /**
     * Items keyed by absolute slot; clicks are resolved only against this map, not against the
     * items inside rows.
     */
    private HashMap<Integer, MenuItem> items;
    /**
     * Named rows; each row's item keys are offsets that are added to the row's getIndex() when the
     * row is placed.
     */
    private HashMap<String, MenuRow> rows = new HashMap<>();

    private InteractAction open;
    private InteractAction close;

    /**
     * Null until build() runs.
     */
    private Inventory inventory;

    public IMenu setOpenAction(InteractAction open) {
        this.open = open;
        return this;
    }

    @Override
    public InteractAction getOpenAction() {
        return this.open;
    }

    @Override
    public IMenu setCloseAction(InteractAction close) {
        this.close = close;
        return this;
    }

    @Override
    public InteractAction getCloseAction() {
        return this.close;
    }

    public Menu(String title, int slots) {
        this.items = new HashMap<>();
        this.title = title;
        this.size = slots;
    }

    public IMenu setTitle(String title) {
        this.title = title;
        return this;
    }

    public IMenu setSize(int size) {
        this.size = size;
        return this;
    }

    public int getSize() { return size; }

    public String getTitle() {
        return title;
    }

    public HashMap<Integer, MenuItem> getItems() {
        return items;
    }

    @Override
    public Menu clone() {
        // Copies title, size and a cloned item map; rows, open and close actions and the built
        // inventory are not carried over, so the clone needs build() before it can be opened.
        Menu clone = new Menu(title, size);
        clone.setItems(items);
        return clone;
    }

    public IMenu setItems(HashMap<Integer, MenuItem> items) {
        // Copies the map and clones every item, so later edits to one menu's items do not reach
        // the other's.
        this.items = new HashMap<>(items);
        this.items.replaceAll((k, v) -> v.clone());
        return this;
    }

    public MenuItem getItem(int slot) {
        if(!items.containsKey(slot)) return null;
        return items.get(slot);
    }

    public IMenu setItem(int slot, MenuItem item) {
        // Slots outside 0..size-1 are ignored without error.
        if (slot < 0 || slot >= size) return this;
        items.put(slot, item);
        return this;
    }

    public IMenu setItem(int slot, ItemStack item) {
        // Only replaces the stack of an existing item, so an empty slot stays empty; the change
        // shows in the inventory only after updateItem() or build().
        MenuItem menuItem = getItem(slot);
        if (menuItem == null) return this;
        menuItem.setItem(item);
        return this;
    }

    public IMenu updateItem(int slot) {
        MenuItem menuItem = getItem(slot);
        if (menuItem == null) return this;
        // Pushes the item's current stack into the built inventory, so build() must have run
        // first.
        inventory.setItem(slot, menuItem.getItem());
        return this;
    }

    public MenuRow getRow(String name) {
        if (name == null || name.isEmpty()) return null;
        if (!rows.containsKey(name)) return null;
        return rows.get(name);
    }

    public IMenu setRow(String name, MenuRow row) {
        if (name == null || name.isEmpty()) return this;
        if (row == null) return this;
        this.rows.put(name, row);
        return this;
    }

    public IMenu build() {
        // The inventory size is rounded up to a multiple of 9, so 10 slots give 18; the holder is
        // this menu so that click events can find it.
        this.inventory = Bukkit.createInventory(this, toSize(size, 9), Color.parse(title));

        for(MenuRow row : rows.values()) {
            for(Map.Entry<Integer, MenuItem> entry : row.getItems().entrySet()) {
                // The target slot is the row index plus the entry offset, so index 9 with offset 2
                // lands in slot 11; anything at or past size is skipped.
                if((row.getIndex() + entry.getKey()) < size)
                    inventory.setItem(row.getIndex() + entry.getKey(), entry.getValue().getItem());
            }
        }

        // Placed after the rows, so a slot item overwrites any row item in the same slot.
        for(Map.Entry<Integer, MenuItem> entry : items.entrySet()) {
            if(entry.getKey() < size) inventory.setItem(entry.getKey(), entry.getValue().getItem());
        }

        return this;
    }

    public boolean execute(Player player, int slot, ClickType clickType) {
        // Returns false (do not cancel) for null input, out-of-range slots or slots without an
        // item.
        if (player == null || clickType == null) return false;
        if (slot < 0 || slot >= size) return false;
        MenuItem menuItem = getItem(slot);
        if (menuItem == null) return false;
        ArrayList<MenuAction> actions = menuItem.getActions(clickType);
        // Actions run in list order.
        if (actions != null && !actions.isEmpty())
            for (MenuAction action : actions)
                action.execute(player);
        // The item's doCancel decides whether the listener cancels the click, even when the item
        // has no actions.
        return menuItem.doCancel();
    }

    public void open(Player player) {
        // Does nothing until build() has created the inventory.
        if (inventory == null) return;
        player.openInventory(inventory);
    }

    public Inventory getInventory() {
        return inventory;
    }

    // Rounds slots up to the next multiple of num
    static int toSize(int slots, int num) {
        // For example, toSize(10, 9) has remainder 1 and adds 8, giving 18; 27 stays 27 and 0
        // stays 0.
        int remainder = slots % num;
        if (remainder > 0)
            slots += (num - remainder);
        return slots;
    }
}
