// Stand-in for a cascading menu's hover action: closes the next shown menu, opens the item's submenu.
package runnables;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import menu.MenuEntry;

public final class DeferredMenuRunnable implements Runnable {
    public final Object owner;
    public final MenuEntry nextEntry;
    public final MenuItem item;
    public final MenuBuilder menu;
    public final int mode;

    public DeferredMenuRunnable(Object owner, MenuEntry nextEntry, MenuItem item, MenuBuilder menu, int mode) {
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
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 0);
        }
    }
}
