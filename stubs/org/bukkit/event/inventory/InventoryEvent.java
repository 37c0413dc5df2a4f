// Stand-in for the Bukkit API (no registry here serves it): only what this library, its example and tests call.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/**
 * An event about a player and an inventory; a handler may cancel it.
 */
public abstract class InventoryEvent extends Event {

    private final HumanEntity player;
    private final Inventory inventory;
    /**
     * Unlike Bukkit, close events can be cancelled too.
     */
    private boolean cancelled;

    protected InventoryEvent(HumanEntity player, Inventory inventory) {
        this.player = player;
        this.inventory = inventory;
    }

    protected HumanEntity getHuman() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
