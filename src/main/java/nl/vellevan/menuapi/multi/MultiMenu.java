/*
 * Spreads one menu over several pages, each a MenuPage stored by page number starting at 1, with
 * sizes taken in order from a list. getSlot turns an index running across all pages into a page
 * number and a slot on that page, so the single-index IMenu methods forward to the page-based
 * overloads. Rows are kept in one map and pushed to every page. A per-player map records the page
 * each player last opened through this menu and is cleared on close. Calls naming a page that does
 * not exist do nothing or return null.
 */
package nl.vellevan.menuapi.multi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import nl.vellevan.menuapi.action.InteractAction;
import nl.vellevan.menuapi.components.IMenu;
import nl.vellevan.menuapi.item.MenuItem;
import nl.vellevan.menuapi.item.MenuRow;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MultiMenu implements IMenu {
    private String title;
    private HashMap<Integer, MenuPage> pages;
    private ArrayList<Integer> page_sizes;
    /**
     * Player UUID to the page opened for them by open(player, page); entries are removed by close.
     */
    private HashMap<UUID, MenuPage> page_data;
    /**
     * Rows kept here so they can be re-applied to pages after the page layout is rebuilt.
     */
    private HashMap<String, MenuRow> rows;
    private InteractAction open, close;

    public MultiMenu(String title, ArrayList<Integer> page_sizes) {
        this.rows = new HashMap<>();
        this.pages = new HashMap<>();
        this.page_data = new HashMap<>();
        this.title = title;
        this.page_sizes = page_sizes;
        buildPages();
    }

    /**
     * Reuses existing pages, only resizing them, and creates new pages with the current title
     * where none exist. Because the constructor calls this with an empty map, every page is
     * created on first build.
     */
    public IMenu buildPages() {
        // Pages are numbered starting at 1
        int page_number = 1;
        for(int page_size : page_sizes) {
            MenuPage page = getPage(page_number);
            if(page == null) {
                page = new MenuPage(title, page_size, this);
            } else {
                page.setSize(page_size);
            }
            pages.put(page_number, page);
            page_number++;
        }
        // After the loop, keys 1..n of the new size list are all present, so any extra pages sit
        // directly after them. With three old pages and two new sizes, this is 1 and key 3 is
        // removed.
        int over_indexed = pages.size() - page_sizes.size();
        if(over_indexed > 0) {
            for(int i = 0; i < over_indexed; i++) {
                pages.remove(page_sizes.size() + i + 1);
            }
        }
        return this;
    }

    public IMenu setPageSizes(ArrayList<Integer> page_sizes) {
        this.page_sizes = page_sizes;
        buildPages();
        // Stored rows are applied again to all pages, since pages created by the rebuild have not
        // received them yet.
        for(MenuPage page : pages.values()) {
            for(Map.Entry<String, MenuRow> row : rows.entrySet()) {
                page.setRow(row.getKey(), row.getValue());
            }
        }
        return this;
    }

    public HashMap<Integer, MenuPage> getPages() {
        return pages;
    }

    public IMenu updateItem(int page_number, int slot) {
        MenuPage page = getPage(page_number);
        if(page == null) {
            return this;
        }
        page.updateItem(slot);
        return this;
    }

    @Override
    public IMenu updateItem(int index) {
        // The flat index is mapped to a page and slot first; an index past the last page is
        // ignored.
        int[] slot = getSlot(index);
        if(slot == null) {
            return this;
        }
        return updateItem(slot[0], slot[1]);
    }

    public boolean isActivePage(UUID player_uuid, MenuPage page) {
        if(player_uuid == null || page == null) {
            return false;
        }
        if(page_data.containsKey(player_uuid) == false) {
            return false;
        }
        MenuPage active_page = page_data.get(player_uuid);
        // Compares by reference, so the page must be the same instance that was recorded when the
        // player opened it.
        return active_page == page;
    }

    public MenuPage getPage(int page_number) {
        if(pages.containsKey(page_number) == false) {
            return null;
        }
        return pages.get(page_number);
    }

    public ArrayList<Integer> getPageSizes() {
        return page_sizes;
    }

    @Override
    public Inventory getInventory() {
        // Only page 1 is exposed as this menu's inventory.
        MenuPage page = pages.get(1);
        if(page == null) {
            return null;
        }
        return page.getInventory();
    }

    @Override
    public boolean execute(Player player, int slot, ClickType click) {
        return false;
    }

    public IMenu setItem(int page_number, int page_slot, MenuItem menu_item) {
        MenuPage page = getPage(page_number);
        if(page == null) {
            return this;
        }
        return page.setItem(page_slot, menu_item);
    }

    public MenuItem getItem(int page_number, int page_slot) {
        MenuPage page = getPage(page_number);
        if(page == null) {
            return null;
        }
        return page.getItem(page_slot);
    }

    @Override
    public IMenu setItem(int index, ItemStack item) {
        int[] slot = getSlot(index);
        if(slot == null) {
            return this;
        }
        return setItem(slot[0], slot[1], item);
    }

    @Override
    public IMenu setItem(int index, MenuItem menu_item) {
        int[] slot = getSlot(index);
        if(slot == null) {
            return this;
        }
        return setItem(slot[0], slot[1], menu_item);
    }

    public IMenu setItem(int page_number, int page_slot, ItemStack item) {
        MenuPage page = getPage(page_number);
        if(page == null) {
            return this;
        }
        return page.setItem(page_slot, item);
    }

    @Override
    public MenuItem getItem(int index) {
        int[] slot = getSlot(index);
        if(slot == null) {
            return null;
        }
        return getItem(slot[0], slot[1]);
    }

    public MultiMenu setItems(int page_number, HashMap<Integer, MenuItem> items) {
        // Page numbers below 1 are rejected before the lookup.
        if(page_number < 1) {
            return this;
        }
        MenuPage page = pages.get(page_number);
        if(page == null) {
            return this;
        }
        page.setItems(items);
        return this;
    }

    public HashMap<Integer, MenuItem> getItems(int page_number) {
        if(page_number < 1) {
            return null;
        }
        MenuPage page = pages.get(page_number);
        if(page == null) {
            return null;
        }
        return page.getItems();
    }

    @Override
    public IMenu build() {
        // Each page builds its own contents; there is no shared inventory to build.
        for(MenuPage page : pages.values()) {
            page.build();
        }
        return this;
    }

    @Override
    public MultiMenu setItems(HashMap<Integer, MenuItem> items) {
        // The single-page IMenu forms act on page 1.
        return setItems(1, items);
    }

    @Override
    public HashMap<Integer, MenuItem> getItems() {
        return getItems(1);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public IMenu setTitle(String title) {
        // Only stores the title; pages that buildPages creates later use it.
        this.title = title;
        return this;
    }

    @Override
    public IMenu setRow(String row_key, MenuRow row) {
        if(row_key == null || row_key.isEmpty()) {
            return this;
        }
        if(row == null) {
            return this;
        }
        rows.put(row_key, row);
        // Pushed to every existing page so all pages show the same row.
        for(MenuPage page : pages.values()) {
            page.setRow(row_key, row);
        }
        return this;
    }

    @Override
    public MenuRow getRow(String row_key) {
        if(row_key == null || row_key.isEmpty()) {
            return null;
        }
        if(rows.containsKey(row_key) == false) {
            return null;
        }
        return rows.get(row_key);
    }

    @Override
    public IMenu setOpenAction(InteractAction action) {
        this.open = action;
        return this;
    }

    @Override
    public IMenu setCloseAction(InteractAction action) {
        this.close = action;
        return this;
    }

    @Override
    public InteractAction getOpenAction() {
        return open;
    }

    @Override
    public InteractAction getCloseAction() {
        return close;
    }

    @Override
    public void open(Player player) {
        // Opening without a page number starts the player on page 1.
        open(player, 1);
    }

    public void open(Player player, int page_number) {
        if(player == null || page_number < 1) {
            return;
        }
        if(pages.containsKey(page_number) == false) {
            return;
        }
        MenuPage page = pages.get(page_number);
        // The page is recorded before it opens, replacing any page recorded earlier for this
        // player.
        page_data.put(player.getUniqueId(), page);
        page.open(player);
    }

    public void close(Player player) {
        if(player == null) {
            return;
        }
        // The record is dropped before the inventory is closed, so isActivePage reports false for
        // this player from here on.
        page_data.remove(player.getUniqueId());
        player.closeInventory();
    }

    // Converts an index over all pages into {page number, slot within that page}
    public int[] getSlot(int total_index) {
        // Page sizes are subtracted in order until the remainder drops below zero; adding that
        // size back gives the slot. With sizes 27 and 54, index 30 leaves 3 after the first page,
        // 3 minus 54 is negative, so the result is page 2, slot 3. Index 27 becomes page 2, slot
        // 0.
        int current_index = total_index;
        int page_number = 1;
        for(int page_size : page_sizes) {
            current_index -= page_size;
            if(current_index < 0) {
                current_index += page_size;
                return new int[] {page_number, current_index};
            }
            page_number++;
        }
        // Reached when the index is at or past the total of all page sizes, for example 81 with
        // sizes 27 and 54.
        return null;
    }

    @Override
    public MultiMenu clone() {
        // The new menu is given the same page size list object and builds its own pages.
        MultiMenu menu = new MultiMenu(title, page_sizes);
        // Only each page's items are carried over; rows and open or close actions are not set on
        // the copy.
        for(Map.Entry<Integer, MenuPage> entry : pages.entrySet()) {
            menu.setItems(entry.getKey(), entry.getValue().getItems());
        }
        return menu;
    }
}
