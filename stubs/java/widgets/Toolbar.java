// Stand-in for AppCompat's Toolbar as minified: the served Toolbar plus the fields read from it.
package widgets;

import android.content.Context;

import androidx.fragment.app.A_2;

import callbacks.TaggedCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    // The menu host (w: its menu providers), the item click listener and the menu callback.
    public final MenuHost d0 = new MenuHost();
    public ToolbarItemClickListener f0;
    public TaggedCallback l0;

    public Toolbar(Context context) {
        super(context);
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList<A_2> w = new CopyOnWriteArrayList<>();
    }
}
