package com.teldedor.benchminer.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.items.BenchmarkEntry;
import app.ui.views.KeyValueRow;
import app.ui.views.TableView;
import app.ui.views.TextRow;

import com.teldedor.benchminer.R;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PoolServer;
import standin.ScoresServer;

/**
 * Runs each job of the monitor screen on the engine stand-in (the build shortens its rounds).
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorActivityTest {
    private MonitorActivity activity;

    @After
    public void stopTheRun() throws InterruptedException {
        // An unknown run mode leaves monitorTask null, so the hook skips it.
        if (activity != null && activity.monitorTask != null) {
            activity.monitorTask.stopMonitor();
            // The join is bounded so a hung poll thread cannot stall the suite.
            activity.monitorTask.pollThread.join(5000);
        }
    }

    @Test
    public void benchOfTwoEntriesShowsProgressThenBothTablesAndSubmitsOnlyANewBest() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("BenchmarkPrefs", 0);
        // The stored best for the multi unit is Long.MAX_VALUE, so no run can beat it. The entry
        // below spells the unit "cpu - multi", and the test still expects that stored best to
        // apply.
        prefs.edit().putLong("sha256d_CPU - Multi", Long.MAX_VALUE).commit();
        try (ScoresServer scores = new ScoresServer(0)) {
            scores.start();
            // Points score submissions at the local server for this run.
            System.setProperty("benchminer.scores.url", "http://localhost:" + scores.getPort() + "/submit");
            Intent intent = intent("BENCH").putExtra("BENCHMARK_SET", new ArrayList<>(Arrays.asList(
                    new BenchmarkEntry("sha256d", "CPU - Single"), new BenchmarkEntry("sha256d", "cpu - multi"))));
            start(intent);
            Set<String> statuses = new HashSet<>();
            // "Benchmark N of 2" is shown only while that entry runs, so every status seen is
            // collected until the poll thread ends.
            waitFor(() -> {
                statuses.add(activity.statusView.mainText.getText().toString());
                return !activity.monitorTask.pollThread.isAlive();
            });
            // Submission happens after the run, so the test waits for the first body separately.
            waitFor(() -> !scores.getBodies().isEmpty());

            assertTrue(statuses.toString(), statuses.contains("Benchmark 1 of 2"));
            assertTrue(statuses.toString(), statuses.contains("Benchmark 2 of 2"));
            assertEquals(2, views(activity.detailsView, TableView.class).size());
            assertEquals(Arrays.asList("[ sha256d, CPU - Single ]", "[ sha256d, cpu - multi ]"), headers());
            // The extra wait lets a wrongly sent second submission arrive before the count is
            // checked.
            Thread.sleep(500);
            assertEquals(1, scores.getBodies().size());
            JSONObject sent = new JSONObject(scores.getBodies().get(0));
            assertEquals("CPU - Single", sent.getString("u"));
            // The sent score must equal the best just stored for the single unit and be positive.
            // The multi best stays untouched.
            assertEquals(prefs.getLong("sha256d_CPU - Single", 0), sent.getLong("s"));
            assertTrue(sent.getLong("s") > 0);
            assertEquals(Long.MAX_VALUE, prefs.getLong("sha256d_CPU - Multi", 0));
        }
    }

    @Test
    public void miningShowsSharesRisingAndStopEndsTheRunWithinOnePoll() throws Exception {
        try (PoolServer pool = new PoolServer(0)) {
            pool.start();
            start(intent("MINING").putExtra("ALGORITHM", "sha256d").putExtra("POOL_URL", "localhost:" + pool.getPort())
                    .putExtra("WALLET_ADDRESS", "wallet").putExtra("WORKER_NAME", "worker").putExtra("BACKEND_UNIT_CPU", true));
            String shares = activity.getString(R.string.label_shares);
            // Waiting for a first count and then a larger one shows the shares row keeps updating,
            // not just a single value.
            waitFor(() -> intValue(shares) > 0);
            int first = intValue(shares);
            waitFor(() -> intValue(shares) > first);

            activity.statusView.stopButton.performClick();
            // The thread is joined for only one poll interval, so stop must end the run within one
            // poll.
            activity.monitorTask.pollThread.join(activity.monitorTask.pollIntervalMs);
            assertFalse(activity.monitorTask.pollThread.isAlive());
        }
    }

    @Test
    public void miningThatTheEngineEndsShowsItsReason() throws Exception {
        int port;
        // Binding and closing a socket yields a port with nothing listening, so the engine cannot
        // reach the pool.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        start(intent("MINING").putExtra("ALGORITHM", "sha256d").putExtra("POOL_URL", "localhost:" + port)
                .putExtra("WALLET_ADDRESS", "wallet").putExtra("BACKEND_UNIT_CPU", true));
        waitFor(() -> !activity.monitorTask.pollThread.isAlive());
        // The engine's end reason appears in the status sub-text.
        assertEquals("cannot connect to the pool localhost:" + port, activity.statusView.subText.getText().toString());
    }

    @Test
    public void clusterServerShowsItsAddressPortAndAReportingNode() throws Exception {
        int port;
        // The same free-port step, but here the activity's cluster server listens on it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        start(intent("CLUSTER_SERVER").putExtra("ALGORITHM", "sha256d").putExtra("WORKER_NAME", "server")
                .putExtra("LISTENING_PORT", port));
        // The port row appears only once the server is up, so waiting on it also waits for the
        // listener.
        waitFor(() -> value(activity.getString(R.string.label_cluster_port)).equals(String.valueOf(port)));
        assertFalse(value(activity.getString(R.string.label_cluster_ip)).isEmpty());

        // A node as the engine's cluster protocol has it (a second engine needs a second process).
        try (Socket node = new Socket("localhost", port);
             Writer out = new OutputStreamWriter(node.getOutputStream())) {
            // A tab-separated NODE line followed by a RATE line with four values of 2500, which
            // the node row shows as 2.50 KH/s.
            out.write("NODE\t1\tnode-a\nRATE 2500 2500 2500 2500\n");
            out.flush();
            waitFor(() -> value(activity.getString(R.string.label_nodes)).equals("1"));
            assertEquals("node-a (2.50 KH/s)", value(activity.getString(R.string.node_label, 1)));
        }
    }

    @Test
    public void unknownRunModeStartsNothing() {
        start(intent("SOMETHING_ELSE"));
        // An unrecognised mode creates no monitor task.
        assertNull(activity.monitorTask);
    }

    private static Intent intent(String mode) {
        return new Intent(RuntimeEnvironment.getApplication(), MonitorActivity.class).putExtra("RUN_MODE", mode);
    }

    private void start(Intent intent) {
        // setup() drives the activity through create, start and resume, so the run begins from the
        // intent before this returns.
        activity = Robolectric.buildActivity(MonitorActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after 30 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each idle, with 20 ms sleeps between checks. The final
        // idle applies any UI updates posted along with the change that satisfied the condition.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value of the details row with this label, "" while there is none. */
    private String value(String label) {
        // Returns the first row whose label matches.
        for (KeyValueRow row : views(activity.detailsView, KeyValueRow.class)) {
            if (row.labelView.getText().toString().equals(label)) {
                return row.valueView.getText().toString();
            }
        }
        return "";
    }

    private int intValue(String label) {
        String text = value(label);
        // A missing row reads as 0, so waits on counts can start before the row exists.
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private ArrayList<String> headers() {
        ArrayList<String> texts = new ArrayList<>();
        for (TextRow row : views(activity.detailsView, TextRow.class)) {
            // Empty TextRows are skipped so only the non-empty header texts remain.
            if (row.textView.getText().length() > 0) {
                texts.add(row.textView.getText().toString());
            }
        }
        return texts;
    }

    private static <T extends View> ArrayList<T> views(View view, Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        // A matching view is returned without searching its children.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
