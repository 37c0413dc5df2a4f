// Stand-in for the Bukkit API (no registry here serves it): only what this library, its example and tests call.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends InventoryEvent {

    public InventoryCloseEvent(HumanEntity player, Inventory inventory) {
        super(player, inventory);
    }

    public HumanEntity getPlayer() {
        return getHuman();
    }
}
