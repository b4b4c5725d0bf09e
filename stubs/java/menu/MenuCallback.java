// Stand-in for AppCompat's MenuBuilder.Callback: item selection and menu mode changes.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuTree menu, MenuItem item);

    void onMenuModeChange(MenuTree menu);
}
