/*
 * Registers the menu event listener with the server once, for the first non-null plugin passed.
 */
package nl.vellevan.menuapi;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class MenuAPI {

    private static boolean registered = false;

    public static void register(Plugin plugin) {
        if(registered || plugin == null) return;
        Bukkit.getPluginManager().registerEvents(new MenuListener(), plugin);
        registered = true;
    }
}
