package nl.vellevan.menuapi.action;

import org.bukkit.entity.Player;

/**
 * What a menu runs when it opens or closes. doCancel is asked after execute: true stops the
 * opening, or opens the menu again on closing.
 */
public interface InteractAction {

    void execute(Player player);

    /**
     * Asked only after execute, so execute runs even when this cancels.
     */
    boolean doCancel();
}
