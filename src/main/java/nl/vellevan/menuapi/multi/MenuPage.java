package nl.vellevan.menuapi.multi;

import nl.vellevan.menuapi.Menu;

/**
 * One page of a MultiMenu: a Menu that keeps the MultiMenu that made it, which owns the open and
 * close actions and the players' active pages.
 */
public class MenuPage extends Menu {

    private final MultiMenu parent;

    public MenuPage(String title, int slots, MultiMenu parent) {
        // The MultiMenu may later resize this page while keeping the same object.
        super(title, slots);
        this.parent = parent;
    }

    public MultiMenu getParent() {
        return parent;
    }
}
