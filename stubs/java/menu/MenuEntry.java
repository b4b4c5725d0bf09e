// Stand-in for a cascading menu popup's entry: the menu shown in it.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public final class MenuEntry {
    public final MenuBuilder menu;

    public MenuEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}
