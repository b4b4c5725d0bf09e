// Stand-in for AppCompat's MenuBuilder under its minified name: the served MenuBuilder itself.
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class MenuTree extends MenuBuilder {
    public MenuTree(Context context) {
        super(context);
    }
}
