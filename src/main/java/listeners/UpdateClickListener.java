/*
 * On a tap, the update button shows the cached release notes in a long toast and then opens the
 * download URL with an ACTION_VIEW intent.
 */
package listeners;

import update.VersionInfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * The update button: shows the release notes and opens the download page.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final Activity activity;
    public final VersionInfo versionInfo;

    public UpdateClickListener(Activity activity, VersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, versionInfo.notes, Toast.LENGTH_LONG).show();
        // Both fields are read at click time from the object passed to the constructor. Later
        // changes to that object therefore show up on the next tap.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.url)));
    }
}
