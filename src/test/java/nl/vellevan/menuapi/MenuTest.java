/*
 * JUnit tests of Menu, run on the Bukkit classes under stubs with no server. One plugin is
 * registered for the whole class, and the same registration is reused by MultiMenuTest through the
 * static helpers. click hands an event to the plugin manager the way a server would, so each check
 * on a click goes through the library's own listener. The tests pin down building and opening,
 * click dispatch by click type and cancel flag, open and close actions, live item updates, cloning
 * and slot bounds.
 */
package nl.vellevan.menuapi;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import nl.vellevan.menuapi.action.InteractAction;
import nl.vellevan.menuapi.item.MenuItem;
import nl.vellevan.menuapi.item.MenuRow;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import server.StandInPlayer;

class MenuTest {

    /**
     * One plugin instance is shared, so that registering it again from MultiMenuTest is a repeat
     * registration and not a second listener.
     */
    static final Plugin PLUGIN = new Plugin() {};

    @BeforeAll
    static void register() {
        MenuAPI.register(PLUGIN);
    }

    /** Plays a click through the plugin manager, as the server would, and returns its event. */
    static InventoryClickEvent click(Player player, Inventory inventory, int slot, ClickType type) {
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot, type);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /** An open or close action that logs its player and answers doCancel with cancel. */
    static InteractAction action(List<Player> log, boolean cancel) {
        return new InteractAction() {
            public void execute(Player player) { log.add(player); }
            public boolean doCancel() { return cancel; }
        };
    }

    static Inventory shown(StandInPlayer player) {
        // Gives null while the player has nothing open, which is how the tests check that an open
        // was refused or came before build.
        return player.getOpenInventory() == null ? null : player.getOpenInventory().getTopInventory();
    }

    static MenuItem item(Material material, boolean cancel) {
        // The flag decides whether clicks on the item get cancelled: true cancels even a click
        // type with no action, and false leaves every type uncancelled.
        return new MenuItem(new ItemStack(material, 1), cancel);
    }

    @Test
    void registerDeliversEachClickOnce() {
        List<Player> ran = new ArrayList<>();
        Menu menu = new Menu("m", 9);
        menu.setItem(0, item(Material.STONE, true).addActions(ClickType.LEFT, ran::add)).build();
        StandInPlayer player = new StandInPlayer();
        click(player, menu.getInventory(), 0, ClickType.LEFT);
        // One click runs the left-click action exactly once.
        assertEquals(List.of(player), ran);

        // Registering a second plugin and then null must neither throw nor add a delivery: the
        // next click raises the count from 1 to 2, not to 3.
        MenuAPI.register(new Plugin() {});
        MenuAPI.register(null);
        click(player, menu.getInventory(), 0, ClickType.LEFT);
        assertEquals(2, ran.size());
    }

    @Test
    void buildAndOpen() {
        // A size of 10 is rounded up to whole rows of 9, so the built inventory has 18 slots.
        Menu menu = new Menu("&6Shop", 10);
        MenuRow row = new MenuRow("top", 2);
        MenuItem rowFirst = item(Material.STONE, true);
        // The test expects the row's index 0 item in slot 2 and nothing in slots 10 to 17, so the
        // index 8 item never shows.
        row.setItem(0, rowFirst).setItem(1, item(Material.STONE, true)).setItem(8, item(Material.STONE, true));
        MenuItem plain = item(Material.PAPER, true);
        // Slot 3 is reached both by the row's index 1 item and by plain, and the test expects
        // plain there.
        menu.setRow("top", row).setItem(3, plain);
        StandInPlayer player = new StandInPlayer();
        menu.open(player);
        // Opening before build shows the player nothing.
        assertNull(shown(player));

        Inventory inventory = menu.build().getInventory();
        assertEquals(18, inventory.getSize());
        // The built inventory names the menu itself as its holder.
        assertSame(menu, inventory.getHolder());
        assertEquals("\u00A76Shop", inventory.getTitle());
        assertSame(rowFirst.getItem(), inventory.getItem(2));
        assertSame(plain.getItem(), inventory.getItem(3));
        for (int slot = 10; slot < 18; slot++) assertNull(inventory.getItem(slot));
        menu.open(player);
        // After build, open shows the very inventory that build made, not a copy.
        assertSame(inventory, shown(player));
    }

    @Test
    void clickRunsActionsOfItsType() {
        List<Player> left = new ArrayList<>(), right = new ArrayList<>(), every = new ArrayList<>();
        Menu menu = new Menu("m", 9);
        menu.setItem(0, item(Material.STONE, true).addActions(ClickType.LEFT, left::add)
                .addActions(List.of(ClickType.RIGHT, ClickType.SHIFT_RIGHT), right::add));
        MenuItem all = item(Material.PAPER, false);
        menu.setItem(1, all).build();
        StandInPlayer player = new StandInPlayer();

        // A cancelling item cancels the click, and only the action for that click type runs.
        assertTrue(click(player, menu.getInventory(), 0, ClickType.LEFT).isCancelled());
        assertEquals(List.of(player), left);
        assertTrue(right.isEmpty());
        click(player, menu.getInventory(), 0, ClickType.SHIFT_RIGHT);
        assertEquals(List.of(player), right);

        // An action without click types runs for all 8 types of this ClickType enum. Adding it
        // after build still takes effect, because the menu holds this same MenuItem.
        all.addActions(every::add);
        for (ClickType type : ClickType.values())
            assertFalse(click(player, menu.getInventory(), 1, type).isCancelled());
        assertEquals(ClickType.values().length, every.size());
    }

    @Test
    void clickRules() {
        List<Player> ran = new ArrayList<>();
        Menu menu = new Menu("m", 9);
        menu.setItem(0, item(Material.STONE, false).addActions(ClickType.LEFT, ran::add));
        menu.setItem(1, item(Material.STONE, true)).build();
        // Putting straight into the map skips setItem's bounds check, which menuRules shows drops
        // slot 9 on a 9-slot menu.
        menu.getItems().put(9, item(Material.STONE, true).addActions(ClickType.LEFT, ran::add));
        StandInPlayer player = new StandInPlayer();

        assertFalse(click(player, menu.getInventory(), 2, ClickType.LEFT).isCancelled(), "empty slot");
        // A raw slot past the menu's size is ignored, even though the map holds an item for it.
        assertFalse(click(player, menu.getInventory(), 9, ClickType.LEFT).isCancelled(), "past size");
        assertFalse(click(player, null, 0, ClickType.LEFT).isCancelled(), "outside any inventory");
        assertTrue(ran.isEmpty());

        // An event that arrives already cancelled stays cancelled, and none of the item's actions
        // run.
        InventoryClickEvent cancelled = new InventoryClickEvent(player, menu.getInventory(), 0, ClickType.LEFT);
        cancelled.setCancelled(true);
        Bukkit.getPluginManager().callEvent(cancelled);
        assertTrue(cancelled.isCancelled());
        assertTrue(ran.isEmpty(), "a cancelled click is left alone");

        assertTrue(click(player, menu.getInventory(), 1, ClickType.RIGHT).isCancelled(), "no action, still cancelled");
    }

    @Test
    void openAndCloseActions() {
        List<Player> opened = new ArrayList<>(), closed = new ArrayList<>();
        Menu menu = new Menu("m", 9);
        // The close action answers true for doCancel, so closing this menu is expected to open it
        // again.
        menu.setOpenAction(action(opened, false)).setCloseAction(action(closed, true)).build();
        StandInPlayer player = new StandInPlayer();
        menu.open(player);
        assertEquals(List.of(player), opened);

        player.closeInventory();
        assertEquals(List.of(player), closed);
        // The close action still runs before the menu is reopened.
        assertSame(menu.getInventory(), shown(player), "a cancelling close opens the menu again");

        Menu locked = new Menu("m", 9);
        // An open action answering true still runs its execute, but the menu does not open.
        locked.setOpenAction(action(opened, true)).build();
        StandInPlayer other = new StandInPlayer();
        locked.open(other);
        assertTrue(opened.contains(other));
        assertNull(shown(other));
    }

    @Test
    void updateItemShowsNewStack() {
        Menu menu = new Menu("m", 9);
        menu.setItem(4, item(Material.STONE, true)).build();
        StandInPlayer player = new StandInPlayer();
        menu.open(player);
        ItemStack stack = new ItemStack(Material.PAPER, 2);
        // setItem with a bare ItemStack followed by updateItem puts that same stack instance into
        // the inventory already on screen.
        menu.setItem(4, stack).updateItem(4);
        assertSame(stack, shown(player).getItem(4));
    }

    @Test
    void cloneCopiesTitleSizeAndItems() {
        Menu menu = new Menu("m", 18);
        MenuItem original = item(Material.STONE, true);
        menu.setItem(5, original).setRow("r", new MenuRow("r", 0)).setOpenAction(action(new ArrayList<>(), false));
        // The clone keeps the title, the size and a new MenuItem of the same type for each slot,
        // but drops rows and the open action.
        Menu copy = menu.clone();
        assertEquals("m", copy.getTitle());
        assertEquals(18, copy.getSize());
        assertNotSame(original, copy.getItem(5));
        assertEquals(Material.STONE, copy.getItem(5).getItem().getType());
        assertNull(copy.getRow("r"));
        assertNull(copy.getOpenAction());

        // Replacing the copy's slot leaves the original item's stack unchanged.
        copy.setItem(5, new ItemStack(Material.PAPER, 1));
        assertEquals(Material.STONE, original.getItem().getType());
    }

    @Test
    void menuRules() {
        Menu menu = new Menu("m", 9);
        // Slots below 0 or at the size or beyond are dropped without error.
        menu.setItem(-1, item(Material.STONE, true)).setItem(9, item(Material.STONE, true));
        assertTrue(menu.getItems().isEmpty());
        // A size that already fills whole rows stays as it is.
        assertEquals(9, menu.build().getInventory().getSize(), "a whole row is not rounded up");
    }
}
