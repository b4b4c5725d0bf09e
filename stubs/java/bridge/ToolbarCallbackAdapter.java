// Stand-in for AppCompat's toolbar action bar item click listener: host is its action bar.
package bridge;

import widgets.ToolbarItemClickListener;

public final class ToolbarCallbackAdapter implements ToolbarItemClickListener {
    public final Object host;

    public ToolbarCallbackAdapter(Object host) {
        this.host = host;
    }
}
