/*
 * JUnit tests of ItemBuilder, Color and MenuRow. One builder chain sets every part of an item, and
 * the asserts then read back the stack's meta. The test also checks how later builder calls and
 * clones affect a stack already taken from the builder. It finishes with the null and empty input
 * rules of Color.parse and the upper slot bound of a row.
 */
package nl.vellevan.menuapi.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import static org.bukkit.enchantments.Enchantment.SHARPNESS;
import static org.bukkit.enchantments.Enchantment.UNBREAKING;

class ItemTest {

    @Test
    void builderSetsEveryPart() {
        // setEnchantment after addEnchantment replaces all enchantments, so only UNBREAKING 3 is
        // left, and setType is called last yet keeps the meta set before it.
        ItemBuilder builder = new ItemBuilder(Material.STONE, 3).setName("&aName").setLore("&7one").addLore("&btwo")
                .addEnchantment(SHARPNESS, 2).setEnchantment(UNBREAKING, 3)
                .addFlag(ItemFlag.HIDE_ENCHANTS).addFlags(ItemFlag.HIDE_ATTRIBUTES)
                .setUnbreakable(true).setCustomModelData(7).setType(Material.PAPER);
        ItemStack item = builder.getItem();
        ItemMeta meta = item.getItemMeta();
        assertEquals(Material.PAPER, item.getType());
        assertEquals(3, item.getAmount());
        assertEquals("\u00A7aName", meta.getDisplayName());
        assertEquals(List.of("\u00A77one", "\u00A7btwo"), meta.getLore());
        assertEquals(Map.of(UNBREAKING, 3), meta.getEnchants());
        assertEquals(EnumSet.of(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES), meta.getItemFlags());
        assertTrue(meta.isUnbreakable());
        assertEquals(7, meta.getCustomModelData());

        builder.setEnchantment(new HashMap<>(Map.of(SHARPNESS, 5, UNBREAKING, 1)));
        // The stack fetched earlier reflects this call, so the builder keeps changing the same
        // ItemStack that getItem returned.
        assertEquals(Map.of(SHARPNESS, 5, UNBREAKING, 1), item.getItemMeta().getEnchants());

        // A cloned builder works on its own stack: renaming it and changing its type leave the
        // first item as it was.
        ItemStack copy = builder.clone().setName("&cOther").setType(Material.BARRIER).getItem();
        assertEquals("\u00A7cOther", copy.getItemMeta().getDisplayName());
        assertEquals("\u00A7aName", item.getItemMeta().getDisplayName());
        assertEquals(Material.PAPER, item.getType());
    }

    @Test
    void textAndRowRules() {
        // null gives back null and an empty string gives back an empty string, with no exception.
        assertNull(Color.parse(null));
        assertEquals("", Color.parse(""));

        MenuRow row = new MenuRow("r", 1);
        MenuItem kept = new MenuItem(new ItemStack(Material.STONE, 1), true);
        // A row accepts an item at index getMaxSize and drops one at getMaxSize + 1.
        row.setItem(row.getMaxSize(), kept).setItem(row.getMaxSize() + 1, kept);
        assertEquals(Map.of(row.getMaxSize(), kept), row.getItems());
    }
}
