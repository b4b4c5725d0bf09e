// Stand-in for AppCompat's ActionMenuView as minified: the served view plus the fields read from it.
package widgets;

import android.content.Context;

import menu.MenuCallback;

public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    public MenuItemListener onMenuItemClickListener;
    public MenuCallback menuBuilderCallback;

    public ActionMenuView(Context context) {
        super(context);
    }
}
