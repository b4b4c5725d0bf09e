// Stand-in for AppCompat's MenuItemImpl: the menu item it stands for.
package menu;

import android.view.MenuItem;

public final class MenuItemModel {
    public final MenuItem item;

    public MenuItemModel(MenuItem item) {
        this.item = item;
    }
}
