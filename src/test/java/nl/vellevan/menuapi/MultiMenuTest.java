/*
 * JUnit tests of MultiMenu, sharing MenuTest's plugin registration and its click, action, shown
 * and item helpers. A MultiMenu is built from a list of page sizes, with pages numbered from 1.
 * Items are placed either by page and slot, or by one overall index that counts on through the
 * pages in order. The tests follow a player from page to page, check open and close actions,
 * resizing, live updates, cloning and the index arithmetic.
 */
package nl.vellevan.menuapi;

import static nl.vellevan.menuapi.MenuTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import nl.vellevan.menuapi.item.MenuItem;
import nl.vellevan.menuapi.item.MenuRow;
import nl.vellevan.menuapi.multi.MenuPage;
import nl.vellevan.menuapi.multi.MultiMenu;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import server.StandInPlayer;

class MultiMenuTest {

    @BeforeAll
    static void register() {
        // Calls the same registration as MenuTest, so running both classes registers one plugin
        // twice, which registerDeliversEachClickOnce shows does not double any delivery.
        MenuTest.register();
    }

    static MultiMenu multiMenu(Integer... sizes) {
        // Each entry is the slot count of one page, in page order.
        return new MultiMenu("&6Pages", new ArrayList<>(List.of(sizes)));
    }

    @Test
    void pagesOpenClickAndClose() {
        List<Player> opened = new ArrayList<>(), closed = new ArrayList<>(), clicked = new ArrayList<>();
        MultiMenu menu = multiMenu(9, 18);
        MenuItem first = item(Material.STONE, true);
        MenuItem second = item(Material.PAPER, true).addActions(ClickType.LEFT, clicked::add);
        menu.setItem(1, 0, first);
        menu.setItem(11, second);
        // Page 1 holds overall indexes 0 to 8, so overall index 11 becomes page 2, slot 11 - 9 =
        // 2.
        assertSame(second, menu.getPage(2).getItem(2));
        menu.setOpenAction(action(opened, false)).setCloseAction(action(closed, false)).build();
        StandInPlayer player = new StandInPlayer();
        MenuPage page1 = menu.getPage(1), page2 = menu.getPage(2);

        // Opening a page runs the shared open action and shows that page's own inventory; a click
        // there reaches the item's action.
        menu.open(player, 2);
        assertSame(page2.getInventory(), shown(player));
        assertEquals(1, opened.size());
        click(player, page2.getInventory(), 2, ClickType.LEFT);
        assertEquals(List.of(player), clicked);

        menu.open(player, 1);
        assertSame(page1.getInventory(), shown(player));
        assertEquals(2, opened.size());
        // Switching pages counts as a second open (2 opens) but fires no close action.
        assertTrue(closed.isEmpty(), "switching pages fires no close action");

        player.closeInventory();
        assertEquals(List.of(player), closed);
        // A real close fires the close action once and leaves the player with no active page.
        assertFalse(menu.isActivePage(player.getUniqueId(), page1));

        // A close action set after build is still the one used.
        menu.setCloseAction(action(closed, true));
        menu.open(player, 2);
        player.closeInventory();
        assertSame(page2.getInventory(), shown(player), "a cancelling close opens the same page");
        assertTrue(menu.isActivePage(player.getUniqueId(), page2));
    }

    @Test
    void resizeKeepsPagesAndRows() {
        MultiMenu menu = multiMenu(9, 9);
        MenuRow row = new MenuRow("r", 0);
        row.setItem(0, item(Material.STONE, true));
        menu.setRow("r", row);
        StandInPlayer player = new StandInPlayer();
        MenuPage page2 = menu.getPage(2);
        menu.build();
        menu.open(player, 2);

        // Resizing keeps the existing page objects, grows page 2 to 18 slots, keeps the player's
        // active page and adds a page 3 that gets the menu's row.
        menu.setPageSizes(new ArrayList<>(List.of(9, 18, 9)));
        assertEquals(3, menu.getPages().size());
        assertSame(page2, menu.getPage(2));
        assertEquals(18, page2.getSize());
        assertTrue(menu.isActivePage(player.getUniqueId(), menu.getPage(2)));
        assertSame(row, menu.getPage(3).getRow("r"));

        // Shrinking to one size removes every page after the first.
        menu.setPageSizes(new ArrayList<>(List.of(9)));
        assertEquals(1, menu.getPages().size());
        assertNull(menu.getPage(2));
    }

    @Test
    void updateItemByOverallIndex() {
        MultiMenu menu = multiMenu(9, 9);
        // With two 9-slot pages, overall index 12 is page 2, slot 3; updateItem takes the same
        // overall index.
        menu.setItem(12, item(Material.STONE, true));
        menu.build();
        StandInPlayer player = new StandInPlayer();
        menu.open(player, 2);
        ItemStack stack = new ItemStack(Material.PAPER, 1);
        menu.setItem(12, stack);
        menu.updateItem(12);
        assertSame(stack, menu.getPage(2).getInventory().getItem(3));
    }

    @Test
    void cloneCopiesTitleSizesAndItems() {
        MultiMenu menu = multiMenu(9, 18);
        MenuItem original = item(Material.STONE, true);
        menu.setItem(2, 4, original);
        menu.setRow("r", new MenuRow("r", 0)).setOpenAction(action(new ArrayList<>(), false));
        MultiMenu copy = menu.clone();
        // getTitle gives the title as it was passed in, with its '&' codes untranslated.
        assertEquals("&6Pages", copy.getTitle());
        assertEquals(List.of(9, 18), copy.getPageSizes());
        assertNotSame(original, copy.getItem(2, 4));
        assertNull(copy.getRow("r"));
        // The clone carries no rows, neither on itself nor on its pages, and no open action.
        assertNull(copy.getPage(2).getRow("r"));
        assertNull(copy.getOpenAction());

        copy.setItem(2, 4, new ItemStack(Material.PAPER, 1));
        assertEquals(Material.STONE, original.getItem().getType());
    }

    @Test
    void pageRules() {
        MultiMenu menu = multiMenu(9, 18);
        // Sizes 9 and 18 give 27 slots in all: index 9 is page 2, slot 0, index 26 is page 2, slot
        // 17, and index 27 lies past the end, giving null.
        assertArrayEquals(new int[] {2, 0}, menu.getSlot(9));
        assertArrayEquals(new int[] {2, 17}, menu.getSlot(26));
        assertNull(menu.getSlot(27));

        menu.build();
        StandInPlayer player = new StandInPlayer();
        // Page numbers 0 and 3 are out of range for two pages, so neither open shows anything.
        menu.open(player, 0);
        menu.open(player, 3);
        assertNull(shown(player));
    }
}
