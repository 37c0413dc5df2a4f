/*
 * Pairs a shown ItemStack with a cancel flag and with lists of MenuAction keyed by ClickType.
 * Every addActions overload ends in the one that takes a single ClickType. That overload makes a
 * list the first time a type is seen and appends to it afterwards. getActions returns null for a
 * null or unknown type. clone copies the stack but shares the actions map with the original.
 */
package nl.vellevan.menuapi.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nl.vellevan.menuapi.action.MenuAction;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class MenuItem {

    private boolean cancel;
    private static int[] constants;

    private ItemStack item;

    /**
     * Each ClickType maps to its actions in the order they were added; repeated adds append and
     * never replace.
     */
    private HashMap<ClickType, ArrayList<MenuAction>> actions;

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[" ".length()];
        constants[0] = (0x87 ^ 0xA4) & ~(0x3E ^ 0x19);
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    public MenuItem(ItemStack item, boolean cancel) {
        actions = new HashMap<ClickType, ArrayList<MenuAction>>();
        this.item = item;
        this.cancel = cancel;
    }

    public ItemStack getItem() {
        return item;
    }

    public boolean doCancel() {
        return cancel;
    }

    public MenuItem setItem(ItemStack item) {
        this.item = item;
        return this;
    }

    public MenuItem addActions(MenuAction... actions) {
        final ClickType[] values = ClickType.values();
        // Registers the same actions under every ClickType in ClickType.values(), starting from
        // index constants[0].
        for (int length = values.length, i = constants[0]; isLess(i, length); ++i) {
            final ClickType type = values[i];
            addActions(type, actions);
            "".length();
            if ("  ".length() < ((0xBD ^ 0x95 ^ (0xDC ^ 0xBD)) & (0x9A ^ 0xB9 ^ (0xC4 ^ 0xAE) ^ -" ".length()))) {
                return null;
            }
        }
        return this;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    public MenuItem addActions(List<ClickType> types, MenuAction... actions) {
        final Iterator<ClickType> iterator = types.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final ClickType clickType = iterator.next();
            // Duplicate types in the list add the actions again: [LEFT, LEFT] with action a gives
            // LEFT the list [a, a].
            addActions(clickType, actions);
            "".length();
            "".length();
            if (" ".length() + " ".length() + " ".length() + " ".length() == " ".length()) {
                return null;
            }
        }
        return this;
    }

    public MenuItem addActions(ClickType type, MenuAction... actions) {
        // A null type or null varargs array is ignored. Calling with no actions still creates an
        // empty list for a new type, so getActions then returns an empty list instead of null.
        if (isNotNull(type) && !isNull(actions)) {
            ArrayList<MenuAction> list = new ArrayList<MenuAction>();
            if (isNonZero(this.actions.containsKey(type) ? 1 : 0)) {
                // The stored list is changed in place, so no second put is needed.
                list = this.actions.get(type);
                "".length();
                if (" ".length() <= 0) {
                    return null;
                }
            } else {
                this.actions.put(type, list);
                "".length();
            }
            list.addAll(Arrays.asList(actions));
            "".length();
            return this;
        }
        return this;
    }

    public ArrayList<MenuAction> getActions(ClickType type) {
        if (isNull(type)) {
            return null;
        }
        if (isZero(this.actions.containsKey(type) ? 1 : 0)) {
            return null;
        }
        // Returns the live list; changes the caller makes to it change this item's actions.
        return this.actions.get(type);
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    public MenuItem setCancel(boolean cancel) {
        this.cancel = cancel;
        return this;
    }

    @Override
    public MenuItem clone() {
        final MenuItem menuItem = new MenuItem(this.item.clone(), this.cancel);
        // The map is shared, not copied: adding actions to the clone adds them to the original
        // too. The cancel flag and the stack stay separate.
        menuItem.actions = this.actions;
        return menuItem;
    }

}
