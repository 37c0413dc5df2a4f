package nl.vellevan.menuapi.action;

import org.bukkit.entity.Player;

/**
 * What a MenuItem runs when it is clicked with a click type it holds this action for.
 */
public interface MenuAction {

    /**
     * Whether the click is cancelled comes from the MenuItem's flag, not from here.
     */
    void execute(Player player);
}
