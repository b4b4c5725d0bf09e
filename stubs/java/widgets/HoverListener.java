// Stand-in for AppCompat's MenuItemHoverListener: hover entering and leaving a menu item.
package widgets;

import menu.MenuItemModel;
import menu.MenuTree;

public interface HoverListener {
    void onItemHoverEnter(MenuTree menu, MenuItemModel item);

    void onItemHoverExit(MenuTree menu, MenuItemModel item);
}
