package actions;

import app.inputcontent.InputContentInfoSource;

import callbacks.TaggedCallback;

import consent.ConsentInformation;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.navigation.NavigationBarView;
import com.teldedor.benchminer.R;
import com.teldedor.benchminer.monitor.MonitorActivity;
import com.teldedor.benchminer.ui.MainActivity;

import ui.StopListener;

/**
 * One listener for several callers, picked by mode: 2 stops the monitor, 4 shows the page of the
 * selected bottom-navigation item, 5 leaves the splash for the main screen when the consent check
 * fails. As the listener of a CommitContentInputConnection it hands content to its target view.
 */
public final class StopHandler implements StopListener, NavigationBarView.OnItemSelectedListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int mode;
    public final Object target;

    public StopHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onStop() {
        MonitorActivity activity = (MonitorActivity) target;
        if (activity.monitorTask != null) {
            activity.monitorTask.stopMonitor();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) target;
        int id = item.getItemId();
        String tag;
        if (id == R.id.nav1) {
            tag = "INFO";
        } else if (id == R.id.nav2) {
            tag = "BENCH";
        } else if (id == R.id.nav3) {
            tag = "MINER";
        } else if (id == R.id.nav4) {
            tag = "CLUSTER";
        } else if (id == R.id.nav5) {
            tag = "ABOUT";
        } else {
            return false;
        }
        activity.showFragment(activity.fragments.get(tag), tag);
        return true;
    }

    @Override
    public void onConsentInfoUpdateFailure(String message) {
        // The app goes on without consent information, as after a successful check.
        Activity activity = (Activity) target;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Hands committed content to the target view's receive-content listener. The commit counts as
     * taken only when that listener consumes all of it; a target that is no view takes nothing.
     */
    public boolean onCommitContent(TaggedCallback info, int flags, Bundle opts) {
        if (!(target instanceof View) || info == null) {
            return false;
        }
        InputContentInfoSource content = (InputContentInfoSource) info.target;
        ClipData clip = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(content.getLinkUri()).setExtras(opts).build();
        return ViewCompat.performReceiveContent((View) target, payload) == null;
    }
}
