/*
 * Drives the launch path from SplashActivity to MainActivity with the update check pointed at a
 * local UpdateServer through a system property. It also covers the bottom navigation tabs, the
 * website dialog and numeric version comparison. startFromSplash polls because the splash runs the
 * update check on its own thread and only then starts the main screen.
 */
package com.teldedor.benchminer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.benchmark.ui.BenchmarkSettingsFragment;
import app.benchmark.ui.ClusterSettingsFragment;
import app.benchmark.ui.DeviceListFragment;
import app.benchmark.ui.SummaryFragment;
import app.benchmark.ui.SystemInfoFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teldedor.benchminer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.UpdateServer;
import util.InputFilters;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void clearUpdateUrl() {
        // Clears the property so a later test does not inherit a URL to a server that is already
        // closed.
        System.clearProperty("benchminer.update.url");
    }

    /** Starts the launcher and waits (the update check runs on its own thread) for the next screen. */
    private static MainActivity startFromSplash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polls up to 400 times at 25 ms, about 10 seconds, before failing.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                // The splash must finish itself when it hands over to the main screen.
                assertTrue(splash.isFinishing());
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
                return Robolectric.buildActivity(MainActivity.class, next).setup().get();
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the splash never opened the main screen");
    }

    @Test
    public void newerVersionIsCachedOnceADayAndOffered() throws Exception {
        try (UpdateServer server = new UpdateServer(0, "{\"version\":\"99.1\",\"url\":\"https://website.example/get\",\"force\":false,\"notes\":\"Faster\"}")) {
            server.start();
            System.setProperty("benchminer.update.url", "http://localhost:" + server.getPort() + "/version.json");
            MainActivity main = startFromSplash();
            TextView update = main.findViewById(R.id.update_button);
            assertEquals(View.VISIBLE, update.getVisibility());
            // The update button shows an arrow followed by the offered version.
            assertEquals("⬆ 99.1", update.getText().toString());
            update.performClick();
            assertEquals("https://website.example/get", shadowOf(main).getNextStartedActivity().getDataString());

            // A second launch the same day must not query the server again, so the request count
            // stays at 1.
            startFromSplash();
            assertEquals(1, server.getRequestCount());
        }
    }

    @Test
    public void serverDownStillReachesMainScreen() throws Exception {
        // Starting and closing the server gives a port with nothing listening, so the update check
        // fails.
        UpdateServer server = new UpdateServer(0, "{}");
        server.start();
        int port = server.getPort();
        server.close();
        System.setProperty("benchminer.update.url", "http://localhost:" + port + "/version.json");
        MainActivity main = startFromSplash();
        assertEquals(View.GONE, main.findViewById(R.id.update_button).getVisibility());
        SharedPreferences prefs = main.getSharedPreferences("update_pref", Activity.MODE_PRIVATE);
        // A failed check stores no date, so the next launch tries again.
        assertFalse(prefs.contains("last_checked_date"));
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        // The three arrays are parallel: the nav item at each index should show a fragment with
        // the tag and class at the same index.
        int[] items = {R.id.nav2, R.id.nav3, R.id.nav4, R.id.nav5, R.id.nav1};
        String[] tags = {"BENCH", "MINER", "CLUSTER", "ABOUT", "INFO"};
        Class<?>[] types = {DeviceListFragment.class, BenchmarkSettingsFragment.class, ClusterSettingsFragment.class, SummaryFragment.class, SystemInfoFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
            assertEquals(tags[i], shown.getTag());
            assertEquals(types[i], shown.getClass());
        }
    }

    @Test
    public void websiteDialogOpenStartsBrowser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.text_website).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button of the website dialog is the one that opens the browser.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://website.example", browser.getDataString());
    }

    @Test
    public void versionsCompareNumerically() {
        // Versions compare part by part as numbers: 10 beats 9 even though "1.10" sorts before
        // "1.9" as text, and "2" equals "2.0".
        assertTrue(InputFilters.compareVersions("1.10", "1.9") > 0);
        assertTrue(InputFilters.compareVersions("1.9", "1.10") < 0);
        assertEquals(0, InputFilters.compareVersions("2.0", "2"));
    }
}
