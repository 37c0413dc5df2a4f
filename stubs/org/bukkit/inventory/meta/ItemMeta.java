// Stand-in for the Bukkit API (no registry here serves it): only what this library, its example and tests call.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {

    String getDisplayName();

    void setDisplayName(String name);

    /**
     * A copy that the caller may change, or null when the item has no lore.
     */
    List<String> getLore();

    void setLore(List<String> lore);

    /**
     * A copy of the enchantments and their levels.
     */
    Map<Enchantment, Integer> getEnchants();

    boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

    boolean removeEnchant(Enchantment enchantment);

    Set<ItemFlag> getItemFlags();

    void addItemFlags(ItemFlag... flags);

    boolean isUnbreakable();

    void setUnbreakable(boolean unbreakable);

    int getCustomModelData();

    void setCustomModelData(Integer data);

    ItemMeta clone();
}
