// Stand-in for the Bukkit API (no registry here serves it): only what this library, its example and tests call.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

/**
 * A click by a player; clickedInventory is null for a click outside any inventory, and rawSlot
 * counts on past the top inventory into the player's own.
 */
public class InventoryClickEvent extends InventoryEvent {

    private final int rawSlot;
    private final ClickType click;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int rawSlot,
                               ClickType click) {
        super(whoClicked, clickedInventory);
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public HumanEntity getWhoClicked() {
        return getHuman();
    }

    public Inventory getClickedInventory() {
        // As given; Bukkit works it out from the raw slot.
        return getInventory();
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ClickType getClick() {
        return click;
    }
}
