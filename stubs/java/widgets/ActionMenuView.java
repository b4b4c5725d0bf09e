// Stand-in for AppCompat's ActionMenuView as minified: the served view plus the fields read from it.
package widgets;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    public MenuItemListener onMenuItemClickListener;
    public MenuBuilder.Callback menuBuilderCallback;

    public ActionMenuView(Context context) {
        super(context);
    }
}
