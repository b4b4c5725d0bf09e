package callbacks;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import widgets.MenuItemListener;

/**
 * A callback tagged with the mode it was made for and the object it acts on: mode 9 wraps
 * committed input content (target is an InputContentInfoWrapper); as a menu listener, target is
 * the toolbar, and item selections and menu mode changes go on to a target that is a menu
 * callback.
 */
public final class TaggedCallback implements MenuItemListener {
    public final int mode;
    public final Object target;

    public TaggedCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return target instanceof MenuBuilder.Callback && ((MenuBuilder.Callback) target).onMenuItemSelected(menu, item);
    }

    public void onMenuModeChange(MenuBuilder menu) {
        if (target instanceof MenuBuilder.Callback) {
            ((MenuBuilder.Callback) target).onMenuModeChange(menu);
        }
    }
}
