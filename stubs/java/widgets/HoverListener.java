// Stand-in for AppCompat's MenuItemHoverListener: hover entering and leaving a menu item.
package widgets;

import menu.MenuItemModel;
import menu.MenuTree;

public interface HoverListener {
    void dismissAfterDelay(MenuTree menu, MenuItemModel item);

    void cancelPending(MenuTree menu, MenuItemModel item);
}
