/*
 * Benchmark settings screen where the user picks a preset and chooses CPU and/or GPU runs; the two
 * check states persist in the "PresetPrefs" shared preferences. onCreateView wires the views,
 * restores the saved states and attaches listeners. Preset selections and launcher results go
 * through PresetResultHandler, which calls updateCheckBoxes and then updateRunButton.
 * updateCheckBoxes disables and clears the backends that the selected preset's algorithm lacks
 * according to BakeryApplication.config. Check changes save prefs and refresh the Run button
 * through CheckChangeListener.
 */
package app.benchmark.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.Fragment;

import app.miner.MinerStatus;

import app.presets.BenchmarkPreset;

import app.ui.actions.ClickHandler;

import com.teldedor.benchminer.R;
import com.teldedor.benchminer.core.BakeryApplication;
import com.teldedor.benchminer.ui.preset.PresetSelectorView;

import java.util.HashMap;

public class BenchmarkSettingsFragment extends Fragment {

    /**
     * These keys must match the reads in onCreateView. apply() writes asynchronously.
     */
    public final void savePrefs() {
        prefs.edit()
                .putBoolean("CpuChecked", cpuCheckBox.isChecked())
                .putBoolean("GpuChecked", gpuCheckBox.isChecked())
                .apply();
    }

    /**
     * Assigned in onCreateView; every method here dereferences these view and prefs fields, so
     * none may run before the view is created.
     */
    public SharedPreferences prefs;
    public PresetSelectorView presetSelector;
    public CheckBox cpuCheckBox, gpuCheckBox;

    public Button runButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_benchmark_settings, container, false);

        runButton = v.findViewById(R.id.run_button);
        presetSelector = v.findViewById(R.id.preset_selector);
        cpuCheckBox = v.findViewById(R.id.cpu_checkbox);
        gpuCheckBox = v.findViewById(R.id.gpu_checkbox);

        prefs = requireContext().getSharedPreferences("PresetPrefs", Context.MODE_PRIVATE);

        // Registered during onCreateView, before the fragment starts, as the AndroidX result API
        // requires; the selector gets the launcher as its host, and results come back to
        // PresetResultHandler.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new PresetResultHandler(this));
        presetSelector.host = launcher;

        ImageView newPresetBtn = v.findViewById(R.id.btn_add_preset);
        TooltipCompat.setTooltipText(newPresetBtn, getString(R.string.add_preset));
        newPresetBtn.setOnClickListener(new LongClickListener(3));

        ImageView exportButton = v.findViewById(R.id.btn_export_presets);
        TooltipCompat.setTooltipText(exportButton, getString(R.string.export_presets));
        exportButton.setOnClickListener(new LongClickListener(4));

        // Saved states are restored before the change listeners are attached, so this does not
        // trigger savePrefs or updateRunButton; the defaults are CPU on and GPU off.
        cpuCheckBox.setChecked(prefs.getBoolean("CpuChecked", true));
        gpuCheckBox.setChecked(prefs.getBoolean("GpuChecked", false));

        presetSelector.setOnPresetSelectedListener(
                new PresetResultHandler(this));

        runButton.setOnClickListener(
                new ClickHandler(3, this));

        cpuCheckBox.setOnCheckedChangeListener(
                new CheckChangeListener(this, 0));
        gpuCheckBox.setOnCheckedChangeListener(
                new CheckChangeListener(this, 1));

        // İlk yüklemede manuel çağrı
        updateCheckBoxes();
        // Runs after updateCheckBoxes so the button reflects any boxes that were forced off.
        updateRunButton();

        return v;
    }

    public final void updateCheckBoxes() {
        BenchmarkPreset preset = presetSelector.getSelectedPreset();
        // With no selected preset, the boxes, their enabled state and prefs are left untouched.
        if (preset == null)
            return;

        String algo = preset.algorithm;
        boolean supportsCpu = false;
        boolean supportsGpu = false;

        MinerStatus config = BakeryApplication.config;
        if (config != null && config.algorithms != null) {
            HashMap<String, String[]> algorithms = config.algorithms;
            // A missing config, algorithm map or entry leaves both flags false, so both boxes end
            // up disabled and unchecked.
            String[] backends = algorithms.get(algo);

            if (backends != null) {
                for (String backend : backends) {
                    // Names are lowercased first, so "CPU" and "cpu" match alike; any of the four
                    // GPU APIs sets the GPU flag and unknown names are ignored. E.g. {"CPU",
                    // "Vulkan"} enables both boxes.
                    switch (backend.toLowerCase()) {
                        case "cpu":
                            supportsCpu = true;
                            break;
                        case "opencl":
                        case "vulkan":
                        case "cuda":
                        case "metal":
                            supportsGpu = true;
                            break;
                    }
                }
            }
        }

        // CPU checkbox güncelle
        if (!supportsCpu) cpuCheckBox.setChecked(false);
        cpuCheckBox.setEnabled(supportsCpu);

        // GPU checkbox güncelle
        if (!supportsGpu) gpuCheckBox.setChecked(false);
        gpuCheckBox.setEnabled(supportsGpu);

        // Persists any forced unchecking, so a saved true becomes false when a preset lacks that
        // backend and stays false when the user switches to one that has it.
        savePrefs();
    }

    public final void updateRunButton() {
        boolean cpuChecked = cpuCheckBox.isChecked();
        boolean gpuChecked = gpuCheckBox.isChecked();

        boolean presetSelected = presetSelector.getSelectedPreset() != null &&
                !presetSelector.getSelectedPreset().isEmpty();

        // E.g. a selected preset with both boxes off still leaves Run disabled, as does a checked
        // box with an empty preset.
        boolean enable = (cpuChecked || gpuChecked) && presetSelected;
        runButton.setEnabled(enable);
    }
}
