/*
 * Creating the view rebuilds the rows from scratch: the list is cleared, then each CheckBox is
 * tagged with a BenchmarkEntry and made to recount the checked rows when toggled. runBenchmarks
 * reads the tags of the checked rows and hands them to MonitorActivity with RUN_MODE BENCH.
 */
package app.benchmark.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.items.BenchmarkEntry;
import app.miner.MinerStatus;

import com.teldedor.benchminer.R;
import com.teldedor.benchminer.core.BakeryApplication;
import com.teldedor.benchminer.monitor.MonitorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists one checkable row per algorithm and device unit from BakeryApplication.config. The run
 * button is enabled while a row is checked and benchmarks the checked rows in list order.
 */
public class DeviceListFragment extends Fragment {

    /**
     * Holds the checkboxes in the same order they were added to the layout, and that is the order
     * runBenchmarks sends.
     */
    public final ArrayList<CheckBox> rows = new ArrayList<>();

    public Button runButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);

        LinearLayout deviceList = view.findViewById(R.id.device_list);
        runButton = view.findViewById(R.id.bench_run_button);
        // The fragment instance and this list can outlive a view, so the checkboxes of a discarded
        // view are dropped before the new ones are added.
        rows.clear();

        MinerStatus config = BakeryApplication.config;
        // With no config or no algorithm map, no row is made and the button stays disabled.
        if (config != null && config.algorithms != null) {
            HashMap<String, String[]> algorithms = config.algorithms;
            // HashMap iteration order is unspecified, so the rows are not sorted by algorithm.
            for (Map.Entry<String, String[]> entry : algorithms.entrySet()) {
                String algo = entry.getKey();
                // The units are spelled as ResultSubmitPresenter stores them. Other backends
                // give no row.
                for (String backend : entry.getValue()) {
                    // The match ignores case, so "CUDA" and "cuda" give the same row.
                    switch (backend.toLowerCase()) {
                        // A cpu backend gives two rows. An algorithm listing cpu and opencl gives
                        // three rows in all.
                        case "cpu":
                            addRow(deviceList, algo, "CPU - Single");
                            addRow(deviceList, algo, "CPU - Multi");
                            break;
                        case "cuda":
                            addRow(deviceList, algo, "GPU - Cuda");
                            break;
                        case "opencl":
                            addRow(deviceList, algo, "GPU - OpenCL");
                            break;
                        case "metal":
                            addRow(deviceList, algo, "GPU - Metal");
                            break;
                        case "vulkan":
                            addRow(deviceList, algo, "GPU - Vulkan");
                            break;
                    }
                }
            }
        }

        runButton.setOnClickListener(v -> runBenchmarks());
        // No row is checked yet, so this starts the button disabled.
        updateRunButton();

        return view;
    }

    public final void addRow(LinearLayout deviceList, String algorithm, String device) {
        CheckBox row = new CheckBox(requireContext());
        row.setText(algorithm + ", " + device);
        // The tag carries the entry that runBenchmarks reads back. The text is only for display.
        row.setTag(new BenchmarkEntry(algorithm, device));
        row.setOnCheckedChangeListener((button, checked) -> updateRunButton());
        deviceList.addView(row);
        rows.add(row);
    }

    public final void updateRunButton() {
        boolean anyChecked = false;
        for (CheckBox row : rows) {
            anyChecked |= row.isChecked();
        }
        runButton.setEnabled(anyChecked);
    }

    public final void runBenchmarks() {
        ArrayList<BenchmarkEntry> entries = new ArrayList<>();
        for (CheckBox row : rows) {
            if (row.isChecked()) {
                entries.add((BenchmarkEntry) row.getTag());
            }
        }
        Intent intent = new Intent(requireContext(), MonitorActivity.class);
        intent.putExtra("RUN_MODE", "BENCH");
        // The list goes into the Intent as a Serializable extra, which BenchmarkEntry allows.
        intent.putExtra("BENCHMARK_SET", entries);
        startActivity(intent);
    }
}
