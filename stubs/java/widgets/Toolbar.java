// Stand-in for AppCompat's Toolbar as minified: the served Toolbar plus the fields read from it.
package widgets;

import android.content.Context;

import androidx.fragment.app.FragmentMenuProvider;

import callbacks.TaggedCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    // The menu host helper (menuProviders: its menu providers), the item click listener and the
    // menu builder callback.
    public final MenuHost menuHostHelper = new MenuHost();
    public ToolbarItemClickListener onMenuItemClickListener;
    public TaggedCallback menuBuilderCallback;

    public Toolbar(Context context) {
        super(context);
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList<FragmentMenuProvider> menuProviders = new CopyOnWriteArrayList<>();
    }
}
