// Stand-in for the Bukkit API (no registry here serves it): only what this library, its example and tests call.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import server.StandInInventory;
import server.StandInPluginManager;

public final class Bukkit {

    private static final PluginManager pluginManager = new StandInPluginManager();

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Takes any size; Bukkit needs multiples of 9.
     */
    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new StandInInventory(holder, size, title);
    }
}
