/*
 * Declares a menu that is also a Bukkit InventoryHolder, so the menu object itself backs its
 * inventory. Setters return the menu so calls can be chained. Items are held as a map from slot
 * number to MenuItem, and rows are looked up by a string id. execute takes the clicking player,
 * the slot and the ClickType, which is the same key type MenuItem uses to store its actions.
 */
package nl.vellevan.menuapi.components;

import java.util.HashMap;

import nl.vellevan.menuapi.action.InteractAction;
import nl.vellevan.menuapi.item.MenuItem;
import nl.vellevan.menuapi.item.MenuRow;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public interface IMenu extends InventoryHolder {

    IMenu setItems(HashMap<Integer, MenuItem> items);

    IMenu setOpenAction(InteractAction action);

    IMenu setRow(String id, MenuRow menuRow);

    Inventory getInventory();

    IMenu build() ;

    IMenu setCloseAction(InteractAction action);

    HashMap<Integer, MenuItem> getItems();

    IMenu clone() ;

    boolean execute(Player whoClicked, int slot, ClickType click);

    InteractAction getOpenAction() ;

    InteractAction getCloseAction();

    MenuItem getItem(int slot);

    IMenu setItem(int slot, ItemStack item);

    MenuRow getRow(String id);

    void open(Player player);

    IMenu updateItem(int slot);

    IMenu setTitle(String title);

    /**
     * Sits beside the ItemStack overload, which takes a raw stack instead of a full MenuItem.
     */
    IMenu setItem(int slot, MenuItem item);

    String getTitle();

}
