// Stand-in for the Bukkit API (no registry here serves it): only what this library, its example and tests call.
package org.bukkit;

public enum Material {
    STONE, PAPER, BARRIER, DIAMOND_SWORD
}
