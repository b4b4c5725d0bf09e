// Stand-in for AppCompat's MenuItemHoverListener: hover entering and leaving a menu item.
package widgets;

import androidx.appcompat.view.menu.MenuBuilder;

import menu.MenuItemModel;

public interface HoverListener {
    void onItemHoverEnter(MenuBuilder menu, MenuItemModel item);

    void onItemHoverExit(MenuBuilder menu, MenuItemModel item);
}
