// Stand-in for AppCompat's ToolbarActionBar: menu items go to the wrapped window callback.
package hosts;

import android.view.Window;

public final class ToolbarHost {
    public final CallbackWrapper windowCallbackWrapper;

    public ToolbarHost(Window.Callback callback) {
        this.windowCallbackWrapper = new CallbackWrapper(callback);
    }

    public static final class CallbackWrapper {
        public final Window.Callback wrapped;

        public CallbackWrapper(Window.Callback wrapped) {
            this.wrapped = wrapped;
        }
    }
}
