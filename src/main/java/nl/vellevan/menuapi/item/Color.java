/*
 * Turns alternate colour codes in text into Bukkit colour codes, using the marker character held
 * in codes[0].
 */
package nl.vellevan.menuapi.item;

import org.bukkit.ChatColor;

public class Color {

    private static int[] codes;

    static {
        initCodes();
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    public static String parse(String input) {
        // Passes only for text that is non-null and non-empty; null or "" is returned as given.
        if (isNotNull(input) && !isNonZero(input.isEmpty() ? 1 : 0)) {
            return ChatColor.translateAlternateColorCodes((char) codes[0], input);
        }
        return input;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static void initCodes() {
        codes = new int[1];
        codes[0] = (0xD8 ^ 0x9E) ^ (0xE7 ^ 0x87);
    }
}
