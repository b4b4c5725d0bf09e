/*
 * Robolectric tests of the main screen's INFO and MINER tabs. The first checks device rows against
 * the test machine's own core count and /proc/meminfo. The others drive a preset through the
 * manager activity: they open it from the selector, edit its first slot, press Back and feed the
 * result to the main screen. They then check what the selector, the CPU/GPU boxes, the run
 * intent's extras and the export share show.
 */
package app.benchmark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.miner.DeviceInfo;
import app.miner.PresetStore;
import app.ui.views.KeyValueRow;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teldedor.benchminer.R;
import com.teldedor.benchminer.core.BakeryApplication;
import com.teldedor.benchminer.monitor.MonitorActivity;
import com.teldedor.benchminer.ui.MainActivity;
import com.teldedor.benchminer.ui.preset.PresetManagerActivity;
import com.teldedor.benchminer.ui.preset.PresetSelectorView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MinerTabTest {

    @Before
    public void forgetStoreOfEarlierTests() {
        // The store is a singleton; each test starts with empty preferences.
        PresetStore.instance = null;
    }

    private static MainActivity openTab(int navItem) {
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // exists before it is switched.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(navItem);
        // Idling the main looper commits the tab's fragment transaction before the caller looks up
        // the tab's views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the value text of the row whose label equals the given string resource, or null when
     * none matches. Every child must be a KeyValueRow, or the cast fails.
     */
    private static String rowValue(LinearLayout rows, int label) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            KeyValueRow row = (KeyValueRow) rows.getChildAt(i);
            if (row.labelView.getText().toString().equals(rows.getContext().getString(label)))
                return row.valueView.getText().toString();
        }
        return null;
    }

    /** Opens the manager the main screen asked for, lets edit change its first slot, and goes Back. */
    private static void editInManager(MainActivity main, java.util.function.Consumer<RecyclerView.ViewHolder> edit) {
        // The main screen started the manager for a result. The same request intent builds the
        // manager and is used to deliver its result back.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PresetManagerActivity.class.getName(), request.intent.getComponent().getClassName());
        PresetManagerActivity manager = Robolectric.buildActivity(PresetManagerActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only slot 0 is edited. The idle that follows runs any work the edits posted before Back
        // is pressed.
        edit.accept(manager.presetList.findViewHolderForAdapterPosition(0));
        shadowOf(Looper.getMainLooper()).idle();
        manager.onBackPressed();
        // The manager's result code and intent are handed to the main screen as if the manager had
        // finished on its own.
        shadowOf(main).receiveResult(request.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void infoTabShowsThisMachinesCoresAndMemory() throws Exception {
        MainActivity activity = openTab(R.id.nav1);
        LinearLayout device = activity.findViewById(R.id.container1);
        // Expected values come from the machine running the test, not fixed numbers, so the test
        // holds on any host.
        Matcher memTotal = Pattern.compile("MemTotal:\\s+(\\d+) kB").matcher(new String(Files.readAllBytes(Paths.get("/proc/meminfo"))));
        // find() must succeed before group(1) is read, or group throws IllegalStateException.
        assertTrue(memTotal.find());

        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), rowValue(device, R.string.cpu_cores));
        // MemTotal is in kB, and integer division gives whole MB. For example, 16384000 kB shows
        // as "16000 MB".
        assertEquals(Long.parseLong(memTotal.group(1)) / 1024 + " MB", rowValue(device, R.string.mem_total));
        // One grid row per algorithm; the stand-in runs each on the CPU only.
        LinearLayout grid = activity.findViewById(R.id.container2);
        assertEquals(BakeryApplication.config.algorithms.size(), grid.getChildCount());
        LinearLayout first = (LinearLayout) grid.getChildAt(0);
        assertEquals("O", ((android.widget.TextView) first.getChildAt(1)).getText().toString());
        assertEquals("-", ((android.widget.TextView) first.getChildAt(2)).getText().toString());
    }

    @Test
    public void presetTypedInTheManagerIsRunUntilItsTitleIsCleared() throws Exception {
        MainActivity main = openTab(R.id.nav3);
        PresetSelectorView selector = main.findViewById(R.id.preset_selector);
        CheckBox cpu = main.findViewById(R.id.cpu_checkbox), gpu = main.findViewById(R.id.gpu_checkbox);
        // With no stored preset, the selector offers import, its spinner is disabled and the run
        // button cannot be pressed.
        assertEquals(main.getString(R.string.preset_empty_import), selector.actionButton.getText().toString());
        assertFalse(selector.presetSpinner.isEnabled());
        assertFalse(main.findViewById(R.id.run_button).isEnabled());

        // The expected algorithm is the last one in the store's list, matching the spinner index
        // selected in the edit below.
        String algorithm = (String) PresetStore.algorithmList.get(PresetStore.algorithmList.size() - 1);
        // With no presets, this button opens the manager (ClickHandler mode 4).
        selector.actionButton.performClick();
        editInManager(main, slot -> {
            ((EditText) slot.itemView.findViewById(R.id.preset_title)).setText("Home");
            ((Spinner) slot.itemView.findViewById(R.id.preset_algorithm)).setSelection(PresetStore.algorithmList.size() - 1);
            ((EditText) slot.itemView.findViewById(R.id.preset_pool)).setText("localhost:3333");
            ((EditText) slot.itemView.findViewById(R.id.preset_wallet)).setText("w1");
            ((EditText) slot.itemView.findViewById(R.id.preset_worker)).setText("rig");
            ((EditText) slot.itemView.findViewById(R.id.preset_password)).setText("x");
        });

        assertTrue(selector.presetSpinner.isEnabled());
        // The spinner lists presets by title.
        assertEquals("Home", selector.presetSpinner.getSelectedItem());
        assertEquals(algorithm, ((KeyValueRow) selector.detailsContainer.getChildAt(0)).valueView.getText().toString());
        assertEquals("localhost:3333", rowValue(selector.detailsContainer, 2131820730));
        // The blank slot shown before had unchecked both boxes; the enabled CPU box stays unchecked.
        assertTrue(cpu.isEnabled() && !cpu.isChecked());
        // The GPU box stays disabled for this algorithm. Run stays disabled while no unit box is
        // checked.
        assertFalse(gpu.isEnabled() || main.findViewById(R.id.run_button).isEnabled());
        // The click checks the CPU box, which enables run.
        cpu.performClick();
        main.findViewById(R.id.run_button).performClick();
        Intent run = shadowOf(main).getNextStartedActivity();
        assertEquals(MonitorActivity.class.getName(), run.getComponent().getClassName());
        assertEquals("MINING", run.getStringExtra("RUN_MODE"));
        assertEquals(algorithm, run.getStringExtra("ALGORITHM"));
        assertEquals("localhost:3333", run.getStringExtra("POOL_URL"));
        assertEquals("w1", run.getStringExtra("WALLET_ADDRESS"));
        assertEquals("rig", run.getStringExtra("WORKER_NAME"));
        assertEquals("x", run.getStringExtra("WORKER_PASSWORD"));
        assertTrue(run.getBooleanExtra("BACKEND_UNIT_CPU", false));
        // The GPU box is unchecked, so gpuBackend is not consulted and the compute extra is empty.
        assertEquals("", run.getStringExtra("BACKEND_UNIT_COMPUTE"));

        // Export shares the stored presets.
        main.findViewById(R.id.btn_export_presets).performClick();
        // Export starts a chooser. The ACTION_SEND intent is carried in its EXTRA_INTENT.
        Intent shared = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("\"title\":\"Home\""));

        // Add also opens the manager for a result, so editInManager can pick up the request.
        main.findViewById(R.id.btn_add_preset).performClick();
        // Clearing the title turns the slot blank. A blank preset is hidden, so nothing is left to
        // select and the tab returns to its empty state.
        editInManager(main, slot -> ((EditText) slot.itemView.findViewById(R.id.preset_title)).setText(""));
        assertFalse(selector.presetSpinner.isEnabled());
        assertEquals(main.getString(R.string.preset_empty_import), selector.actionButton.getText().toString());
        assertFalse(main.findViewById(R.id.run_button).isEnabled());
    }

    @Test
    public void gpuBoxFollowsAGpuBackendAndRunNamesIt() throws Exception {
        // Registering an algorithm whose only backend is OpenCL makes gpuBackend return "OpenCL"
        // for it.
        BakeryApplication.config.algorithms.put("gpuhash", new String[] {"OpenCL"});
        JSONObject preset = new JSONObject().put("title", "Card").put("algorithm", "gpuhash")
                .put("pool", "localhost:3333").put("wallet", "w").put("worker", "r").put("password", "x");
        // commit() writes synchronously. Together with the @Before reset of the store, this makes
        // the opened activity load this preset.
        RuntimeEnvironment.getApplication().getSharedPreferences("PresetPrefs", Context.MODE_PRIVATE)
                .edit().putString("Presets", new JSONArray().put(preset).toString()).commit();
        MainActivity main = openTab(R.id.nav3);
        CheckBox cpu = main.findViewById(R.id.cpu_checkbox), gpu = main.findViewById(R.id.gpu_checkbox);

        // The CPU box, checked by default, is unchecked since the algorithm cannot run there.
        assertFalse(cpu.isEnabled() || cpu.isChecked());
        assertFalse(main.findViewById(R.id.run_button).isEnabled());
        gpu.performClick();
        main.findViewById(R.id.run_button).performClick();
        Intent run = shadowOf(main).getNextStartedActivity();
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(run.getBooleanExtra("BACKEND_UNIT_CPU", true));
        // The backend reaches the intent in the config's spelling, capital letters included.
        assertEquals("OpenCL", run.getStringExtra("BACKEND_UNIT_COMPUTE"));
    }
}
