// Stand-in for AppCompat's cascading menu popup: its hover-delay handler and the menus shown.
package menu;

import android.os.Handler;

import java.util.ArrayList;

public final class MenuPopup {
    public final Handler handler;
    public final ArrayList<MenuEntry> shownMenus = new ArrayList<>();

    public MenuPopup(Handler handler) {
        this.handler = handler;
    }
}
