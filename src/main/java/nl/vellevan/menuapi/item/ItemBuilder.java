/*
 * Wraps one ItemStack and edits it through chained calls. Each call fetches the ItemMeta, changes
 * it and writes it back with setItemMeta, then returns this. Names and lore lines go through
 * Color.parse before they are stored. getItem hands out the wrapped stack itself, so later builder
 * calls keep changing a stack that was already returned, while clone gives a separate builder over
 * a copy.
 */
package nl.vellevan.menuapi.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    /**
     * Set once in initConstants: index 0 holds 1 and index 1 holds 0. They serve as the
     * one-element flag array size and index, the default stack amount, and the true flag passed to
     * addEnchant.
     */
    private static int[] constants;
    private ItemStack item;

    static {
        initConstants();
    }

    public ItemBuilder addLore(String lore) {
        // Appends to the current lore and rewrites the whole list through setLore, so every
        // existing line is run through Color.parse again, not only the new one.
        List<String> current_lore = item.getItemMeta().getLore();
        // Items without lore return null
        if (current_lore == null) {
            current_lore = new ArrayList<String>();
        }
        current_lore.add(lore);
        "".length();
        setLore(current_lore);
        "".length();
        return this;
    }

    public ItemBuilder addFlag(ItemFlag flag) {
        ItemMeta meta = item.getItemMeta();
        // Wraps the single flag in a one-element array (size 1, slot 0) for the varargs
        // addItemFlags.
        ItemFlag[] array = new ItemFlag[constants[0]];
        array[constants[1]] = flag;
        meta.addItemFlags(array);
        item.setItemMeta(meta);
        "".length();
        return this;
    }

    public ItemBuilder setName(String name) {
        // A null name leaves the item untouched rather than clearing the display name.
        if (isNull(name)) {
            return this;
        }
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Color.parse(name));
        item.setItemMeta(meta);
        "".length();
        return this;
    }

    public ItemBuilder setLore(List<String> lore) {
        if (isNull(lore)) {
            return this;
        }
        ItemMeta meta = item.getItemMeta();
        // Parses the caller's list in place with set, so the caller sees the coloured lines
        // afterwards, and the list must support set (an immutable list would throw).
        final Iterator<String> iterator = lore.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final String line = iterator.next();
            // indexOf finds the first equal line, so for two identical lines the first copy is
            // parsed first and the next pass then matches the second copy.
            lore.set(lore.indexOf(line), Color.parse(line));
            "".length();
            "".length();
            if (" ".length() < ((0xC0 ^ 0xC3) & ~(0x30 ^ 0x3F))) {
                return null;
            }
        }
        meta.setLore(lore);
        item.setItemMeta(meta);
        "".length();
        return this;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    public ItemBuilder setLore(String lore) {
        List<String> lines = new ArrayList<String>();
        lines.add(lore);
        "".length();
        setLore(lines);
        "".length();
        return this;
    }

    public ItemBuilder(ItemStack item) {
        this.item = item;
    }

    public ItemBuilder setEnchantment(Enchantment enchantment, int level) {
        ItemMeta meta = item.getItemMeta();
        // Replaces rather than adds: when any enchantments are present they are all cleared first,
        // then the given one is added.
        if (isZero(meta.getEnchants().isEmpty() ? 1 : 0)) {
            // getEnchants() returns a copy, so existing enchantments are removed one by one
            for (Enchantment existing : meta.getEnchants().keySet()) {
                meta.removeEnchant(existing);
            }
        }
        // The third argument is true because constants[0] is 1, so the level may go past the
        // normal limit for that enchantment.
        meta.addEnchant(enchantment, level, constants[0] != 0);
        "".length();
        item.setItemMeta(meta);
        "".length();
        return this;
    }

    public ItemBuilder(Material material) {
        // Creates a single item, since constants[0] is 1.
        item = new ItemStack(material, constants[0]);
    }

    public ItemBuilder addEnchantment(Enchantment enchantment, int level) {
        ItemMeta meta = item.getItemMeta();
        // Keeps existing enchantments, unlike setEnchantment.
        meta.addEnchant(enchantment, level, constants[0] != 0);
        "".length();
        item.setItemMeta(meta);
        "".length();
        return this;
    }

    public ItemBuilder setEnchantment(HashMap<Enchantment, Integer> enchantments) {
        ItemMeta meta = item.getItemMeta();
        if (isZero(meta.getEnchants().isEmpty() ? 1 : 0)) {
            // getEnchants() returns a copy, so existing enchantments are removed one by one
            for (Enchantment existing : meta.getEnchants().keySet()) {
                meta.removeEnchant(existing);
            }
        }
        // A null map throws NullPointerException here, before setItemMeta, so the cleared
        // enchantments are never written back.
        final Iterator<Map.Entry<Enchantment, Integer>> iterator = enchantments.entrySet().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final Map.Entry<Enchantment, Integer> entry = iterator.next();
            meta.addEnchant(entry.getKey(), entry.getValue(), constants[0] != 0);
            "".length();
            "".length();
            if ((0x9D ^ 0x9A) <= 0) {
                return null;
            }
        }
        item.setItemMeta(meta);
        "".length();
        return this;
    }

    public ItemBuilder(Material material, int amount) {
        item = new ItemStack(material, amount);
    }

    @Override
    public ItemBuilder clone() {
        // Copies the stack, so edits through the new builder do not reach this one.
        return new ItemBuilder(item.clone());
    }

    public ItemBuilder addFlags(ItemFlag... flags) {
        ItemMeta meta = item.getItemMeta();
        meta.addItemFlags(flags);
        item.setItemMeta(meta);
        "".length();
        return this;
    }

    private static void initConstants() {
        constants = new int[" ".length() + " ".length()];
        constants[0] = " ".length();
        constants[1] = 0;
    }

    public ItemBuilder setType(Material material) {
        if (isNull(material)) {
            return this;
        }
        // Changes the material directly on the stack without touching the meta; a null material is
        // ignored.
        item.setType(material);
        return this;
    }

    public ItemBuilder setUnbreakable(boolean unbreakable) {
        ItemMeta meta = item.getItemMeta();
        meta.setUnbreakable(unbreakable);
        item.setItemMeta(meta);
        "".length();
        return this;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    public ItemStack getItem() {
        return item;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    public ItemBuilder setCustomModelData(int data) {
        ItemMeta meta = item.getItemMeta();
        meta.setCustomModelData(data);
        item.setItemMeta(meta);
        "".length();
        return this;
    }

}
