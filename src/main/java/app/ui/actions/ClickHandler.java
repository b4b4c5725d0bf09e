/*
 * Routes a view click by mode. Mode 0 tells the monitor's stop listener once. Mode 3 packs the
 * selected preset and the CPU/GPU boxes into extras for a MINING run of the monitor screen. Mode 4
 * asks the preset selector's host to launch the preset manager. The static gpuBackend helper reads
 * the application config to choose the compute backend extra for mode 3.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import app.benchmark.ui.BenchmarkSettingsFragment;
import app.presets.BenchmarkPreset;

import com.teldedor.benchminer.core.BakeryApplication;
import com.teldedor.benchminer.monitor.MonitorActivity;
import com.teldedor.benchminer.monitor.MonitorStatusView;
import com.teldedor.benchminer.ui.preset.PresetManagerActivity;
import com.teldedor.benchminer.ui.preset.PresetSelectorView;

/**
 * Mode 0 is the monitor's stop button, mode 3 the MINER tab's run button and mode 4 the preset
 * selector's action button.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    /**
     * onClick casts this to the type its mode expects (MonitorStatusView,
     * BenchmarkSettingsFragment or PresetSelectorView), so a mismatched pair throws
     * ClassCastException.
     */
    public final Object target;

    public ClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any mode other than 0, 3 or 4 makes a click do nothing.
        switch (this.mode) {
            case 0:
                // The stop listener is told once, however often the button is pressed.
                MonitorStatusView statusView = (MonitorStatusView) this.target;
                if (!statusView.stopping) {
                    // The flag is set before the listener runs, so a press that arrives while
                    // onStop is still running already sees stopping as true.
                    statusView.stopping = true;
                    if (statusView.stopListener != null) {
                        statusView.stopListener.onStop();
                    }
                }
                break;
            case 3:
                BenchmarkSettingsFragment fragment = (BenchmarkSettingsFragment) this.target;
                BenchmarkPreset preset = fragment.presetSelector.getSelectedPreset();
                Intent intent = new Intent(fragment.requireContext(), MonitorActivity.class);
                intent.putExtra("RUN_MODE", "MINING");
                intent.putExtra("ALGORITHM", preset.algorithm);
                intent.putExtra("POOL_URL", preset.pool);
                intent.putExtra("WALLET_ADDRESS", preset.wallet);
                intent.putExtra("WORKER_NAME", preset.worker);
                intent.putExtra("WORKER_PASSWORD", preset.password);
                intent.putExtra("BACKEND_UNIT_CPU", fragment.cpuCheckBox.isChecked());
                // With the GPU box checked, the extra names the backend as spelled in the config.
                // For example, an algorithm listing {"cpu", "OpenCL"} yields "OpenCL". An
                // unchecked box, or an algorithm with no GPU backend, yields "".
                intent.putExtra("BACKEND_UNIT_COMPUTE", fragment.gpuCheckBox.isChecked() ? gpuBackend(preset.algorithm) : "");
                fragment.startActivity(intent);
                break;
            case 4:
                PresetSelectorView selector = (PresetSelectorView) this.target;
                // The manager is launched through the host's launcher rather than startActivity,
                // so its result is delivered back to that host.
                selector.host.launch(new Intent(selector.context, PresetManagerActivity.class));
                break;
        }
    }

    /**
     * The first GPU backend the algorithm lists, as it is spelled there, or "" when it lists none.
     */
    public static String gpuBackend(String algorithm) {
        // If the config or its algorithm map is missing, or the algorithm is not a key in it, the
        // method falls through to "".
        if (BakeryApplication.config != null && BakeryApplication.config.algorithms != null) {
            String[] backends = (String[]) BakeryApplication.config.algorithms.get(algorithm);
            if (backends != null) {
                for (String backend : backends) {
                    // The name is lowercased only for matching. The return value keeps the
                    // config's spelling, so "CUDA" matches and is returned as "CUDA". The first
                    // GPU name in list order wins.
                    switch (backend.toLowerCase()) {
                        case "opencl":
                        case "vulkan":
                        case "cuda":
                        case "metal":
                            return backend;
                    }
                }
            }
        }
        return "";
    }
}
