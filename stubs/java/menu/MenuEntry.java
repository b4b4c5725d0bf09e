// Stand-in for a cascading menu popup's entry: the menu shown in it.
package menu;

public final class MenuEntry {
    public final MenuTree menu;

    public MenuEntry(MenuTree menu) {
        this.menu = menu;
    }
}
