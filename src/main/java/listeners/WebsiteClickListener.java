/*
 * Dialog button listener. In mode 1, any tap starts the intent it was built with, through the
 * given activity. Other modes ignore the tap.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * A dialog button; mode 1 starts the given intent (the website dialog's Open).
 */
public final class WebsiteClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;
    public final Intent intent;

    public WebsiteClickListener(Activity activity, int mode, Intent intent) {
        this.activity = activity;
        this.mode = mode;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so every button this listener is attached to starts
        // the intent.
        if (mode == 1) {
            activity.startActivity(intent);
        }
    }
}
