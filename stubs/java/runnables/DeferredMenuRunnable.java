// Stand-in for a cascading menu's hover action: closes the next shown menu, opens the item's submenu.
package runnables;

import androidx.appcompat.view.menu.MenuBuilder;

import menu.MenuEntry;
import menu.MenuItemModel;

public final class DeferredMenuRunnable implements Runnable {
    public final Object owner;
    public final MenuEntry nextEntry;
    public final MenuItemModel item;
    public final MenuBuilder menu;
    public final int mode;

    public DeferredMenuRunnable(Object owner, MenuEntry nextEntry, MenuItemModel item, MenuBuilder menu, int mode) {
        this.owner = owner;
        this.nextEntry = nextEntry;
        this.item = item;
        this.menu = menu;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (nextEntry != null) {
            nextEntry.menu.close(false);
        }
        if (item.item.isEnabled() && item.item.hasSubMenu()) {
            menu.performItemAction(item.item, 0);
        }
    }
}
