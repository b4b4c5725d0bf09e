/*
 * Robolectric tests of the BENCH, CLUSTER and ABOUT tabs of the main screen. Each opens a tab,
 * drives its views and inspects the intent started for the monitor screen, or the text the tab
 * shows. openTab idles the main looper after switching tabs, and nextStarted asserts that the next
 * started activity is the monitor.
 */
package app.benchmark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.items.BenchmarkEntry;
import app.miner.PresetStore;
import app.monitor.MonitorController;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teldedor.benchminer.R;
import com.teldedor.benchminer.core.BakeryApplication;
import com.teldedor.benchminer.monitor.MonitorActivity;
import com.teldedor.benchminer.ui.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentsTest {

    private static MainActivity openTab(int navItem) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(navItem);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * If nothing was started, the call returns null and the component lookup throws, failing the
     * test.
     */
    private static Intent nextStarted(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonitorActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Collects visible text depth first, with each TextView's text followed by a newline. A
     * TextView subclass such as a Button counts as one text, and any other non-group view adds
     * nothing.
     */
    private static String shownText(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                text.append(shownText(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    @Test
    public void benchRunsTheTwoCheckedRows() {
        MainActivity activity = openTab(R.id.nav2);
        LinearLayout rows = activity.findViewById(R.id.device_list);
        Button run = activity.findViewById(R.id.bench_run_button);
        // Run stays disabled until a row is checked.
        assertFalse(run.isEnabled());

        // The engine stand-in lists "cpu" for each algorithm: its first two rows are the CPU units.
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        // Two checked rows are enough to enable run.
        assertTrue(run.isEnabled());
        run.performClick();

        Intent intent = nextStarted(activity);
        assertEquals("BENCH", intent.getStringExtra("RUN_MODE"));
        // BENCHMARK_SET carries one BenchmarkEntry per checked row, in row order.
        ArrayList<?> set = (ArrayList<?>) intent.getSerializableExtra("BENCHMARK_SET");
        assertEquals(2, set.size());
        BenchmarkEntry single = (BenchmarkEntry) set.get(0), multi = (BenchmarkEntry) set.get(1);
        assertEquals("CPU - Single", single.device);
        assertEquals("CPU - Multi", multi.device);
        assertTrue(BakeryApplication.config.algorithms.containsKey(single.algorithm));
        assertEquals(single.algorithm, multi.algorithm);
        // A row's label is the algorithm and the device joined by ", ", the same pair its entry
        // carries.
        assertEquals(((CheckBox) rows.getChildAt(0)).getText(), single.algorithm + ", CPU - Single");
    }

    @Test
    public void clusterButtonsStartTheTypedRunsAndRefuseAnEmptyPort() throws Exception {
        JSONObject preset = new JSONObject().put("title", "Home").put("algorithm", "sha256")
                .put("pool", "localhost:3333").put("wallet", "w1").put("worker", "rig").put("password", "x");
        RuntimeEnvironment.getApplication().getSharedPreferences("PresetPrefs", Context.MODE_PRIVATE)
                .edit().putString("Presets", new JSONArray().put(preset).toString()).commit();
        // The store is a singleton the application already loaded before the preset was stored.
        PresetStore.instance = null;
        MainActivity activity = openTab(R.id.nav4);

        EditText listeningPort = activity.findViewById(R.id.listening_port);
        activity.findViewById(R.id.start_server_button).performClick();
        // An empty port starts nothing and puts an error on the field instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(listeningPort.getError());

        listeningPort.setText("4000");
        activity.findViewById(R.id.start_server_button).performClick();
        Intent server = nextStarted(activity);
        assertEquals("CLUSTER_SERVER", server.getStringExtra("RUN_MODE"));
        assertEquals("sha256", server.getStringExtra("ALGORITHM"));
        assertEquals("localhost:3333", server.getStringExtra("POOL_URL"));
        assertEquals("w1", server.getStringExtra("WALLET_ADDRESS"));
        assertEquals("rig", server.getStringExtra("WORKER_NAME"));
        assertEquals("x", server.getStringExtra("WORKER_PASSWORD"));
        // The port is typed as text but sent as an int. The default of 0 shows whether the extra
        // is missing.
        assertEquals(4000, server.getIntExtra("LISTENING_PORT", 0));

        ((EditText) activity.findViewById(R.id.server_ip)).setText("localhost");
        ((EditText) activity.findViewById(R.id.worker_name)).setText("node1");
        ((EditText) activity.findViewById(R.id.server_port)).setText("4001");
        // Join sends the typed server address, port and worker name, not the preset's fields.
        activity.findViewById(R.id.join_server_button).performClick();
        Intent node = nextStarted(activity);
        assertEquals("CLUSTER_NODE", node.getStringExtra("RUN_MODE"));
        assertEquals("localhost", node.getStringExtra("SERVER_IP"));
        assertEquals(4001, node.getIntExtra("SERVER_PORT", 0));
        assertEquals("node1", node.getStringExtra("WORKER_NAME"));
    }

    @Test
    public void aboutShowsTheVersionAndTheStoredBestScore() {
        // Best scores are stored in BenchmarkPrefs under keys of the form algorithm_device. The
        // ABOUT tab lists each key with its formatted hashrate.
        RuntimeEnvironment.getApplication().getSharedPreferences("BenchmarkPrefs", Context.MODE_PRIVATE)
                .edit().putLong("sha256_CPU - Multi", 123456L).commit();
        MainActivity activity = openTab(R.id.nav5);

        // The whole fragment container is flattened, so the check does not depend on which view
        // holds each line.
        String shown = shownText(activity.findViewById(R.id.fragment_container_view));
        String version = BakeryApplication.config.appInfo.value;
        assertFalse(version.isEmpty());
        // The message argument is the full shown text, so a failure prints what the tab displayed.
        assertTrue(shown, shown.contains("BenchMiner\n" + version + "\n"));
        // The expected value uses formatHashrate itself, so the check does not depend on its unit
        // format.
        assertTrue(shown, shown.contains("sha256_CPU - Multi\n" + MonitorController.formatHashrate(123456L) + "\n"));
    }
}
