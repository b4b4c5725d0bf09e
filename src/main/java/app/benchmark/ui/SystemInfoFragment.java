/*
 * Builds the system information screen from BakeryApplication.config at the time the view is
 * created. When a device record exists, the device section appends one label/value row per field
 * to container1. The algorithm section replaces container2's contents with one row per algorithm,
 * marking which of five backends it lists. Each section is skipped on its own when its part of the
 * config is missing.
 */
package app.benchmark.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.miner.DeviceInfo;
import app.miner.GpuDevice;
import app.miner.MinerStatus;
import app.model.SupportedBackends;
import app.ui.views.KeyValueRow;

import com.teldedor.benchminer.R;
import com.teldedor.benchminer.core.BakeryApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows device details and a grid of which backends each algorithm supports. Both are read from
 * BakeryApplication.config only when the view is built, so later status changes are not reflected.
 */
public class SystemInfoFragment extends Fragment {

    public SystemInfoFragment() {
        new ArrayList<>();
    }

    /**
     * Converts 8 dp to pixels, rounding to the nearest; e.g. density 2.75 gives round(22.0) = 22
     * px.
     */
    public final int getPadding() {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(8 * density);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_info, container, false);

        MinerStatus config = BakeryApplication.config;
        if (config != null) {
            DeviceInfo device = config.device;
            if (device != null) {
                // Rows are appended after whatever container1 already holds from the layout; it is
                // not cleared.
                LinearLayout container1 = view.findViewById(R.id.container1);

                KeyValueRow modelRow = new KeyValueRow(requireContext());
                modelRow.setLabelText(getString(R.string.model_name));
                modelRow.setValueText(device.deviceName);
                container1.addView(modelRow);

                KeyValueRow architectureRow = new KeyValueRow(requireContext());
                architectureRow.setLabelText(getString(R.string.architecture));
                architectureRow.setValueText(device.architecture);
                container1.addView(architectureRow);

                KeyValueRow osRow = new KeyValueRow(requireContext());
                osRow.setLabelText(getString(R.string.os));
                osRow.setValueText(device.osName);
                container1.addView(osRow);

                KeyValueRow cpuTypeRow = new KeyValueRow(requireContext());
                cpuTypeRow.setLabelText(getString(R.string.cpu_type));
                cpuTypeRow.setValueText(device.cpuName);
                container1.addView(cpuTypeRow);

                KeyValueRow cpuCoresRow = new KeyValueRow(requireContext());
                cpuCoresRow.setLabelText(getString(R.string.cpu_cores));
                cpuCoresRow.setValueText(String.valueOf(device.cpuCoreCount));
                container1.addView(cpuCoresRow);

                KeyValueRow memRow = new KeyValueRow(requireContext());
                memRow.setLabelText(getString(R.string.mem_total));
                // Integer division by 1024 drops the remainder; e.g. a memTotal of 3,900,000 shows
                // "3808 MB".
                memRow.setValueText((device.memTotal / 1024L) + " MB");
                container1.addView(memRow);

                KeyValueRow gpuRow = new KeyValueRow(requireContext());
                gpuRow.setLabelText(getString(R.string.gpu_info));
                String gpuInfo = "GPU: None";
                // Only the first GPU is shown, and only when gpuCount is positive and the array is
                // non-empty; otherwise the row reads "GPU: None".
                if (device.gpuCount > 0 && device.gpuDevices != null && device.gpuDevices.length > 0) {
                    GpuDevice gpu = device.gpuDevices[0];
                    gpuInfo = "GPU: " + gpu.name + " (" + gpu.maxFrequency + " MHz)";
                }
                gpuRow.setValueText(gpuInfo);
                container1.addView(gpuRow);

                KeyValueRow wifiRow = new KeyValueRow(requireContext());
                wifiRow.setLabelText(getString(R.string.wifi_address));
                wifiRow.setValueText(device.wifiAddress);
                container1.addView(wifiRow);
            }
        }

        MinerStatus config2 = BakeryApplication.config;
        if (config2 != null && config2.algorithms != null) {
            HashMap<String, String[]> algorithms = config2.algorithms;
            LinearLayout container2 = view.findViewById(R.id.container2);
            // Clears whatever the layout put in container2 so it holds only the generated rows.
            container2.removeAllViews();

            // HashMap iteration order is unspecified, so rows follow neither sorted nor insertion
            // order.
            for (Map.Entry<String, String[]> entry : algorithms.entrySet()) {
                String algo = entry.getKey();
                SupportedBackends backends = new SupportedBackends();
                backends.backends = Arrays.asList(entry.getValue());

                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setPadding(getPadding(), getPadding(), getPadding(), getPadding());

                TextView algoView = new TextView(getContext());
                algoView.setText(algo);
                algoView.setTextSize(12);
                algoView.setTypeface(null, Typeface.BOLD);
                // Weight 2 against five cells of weight 1 gives the algorithm name 2/7 of the row
                // width; margins here are raw pixels, unlike the dp-based padding.
                LinearLayout.LayoutParams algoParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
                algoParams.setMarginEnd(4);
                algoView.setLayoutParams(algoParams);
                row.addView(algoView);

                // This array fixes the column order of the five result cells after the algorithm
                // name.
                String[] keys = {"cpu", "opencl", "vulkan", "metal", "cuda"};
                for (String key : keys) {
                    TextView resultView = new TextView(getContext());
                    // contains is an exact, case-sensitive match, so a backend listed as "CPU"
                    // shows "-" here even though the settings screen's lowercase comparison
                    // accepts it.
                    boolean contains = backends.backends.contains(key);
                    // Each cell shows "O" when the backend is listed and "-" otherwise; a text
                    // size of 12 is taken in sp.
                    resultView.setText(contains ? "O" : "-");
                    resultView.setTextSize(12);
                    resultView.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    resultParams.setMarginEnd(4);
                    resultView.setLayoutParams(resultParams);
                    row.addView(resultView);
                }

                container2.addView(row);
            }
        }

        return view;
    }
}
