package app.benchmark.ui;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;

import com.teldedor.benchminer.ui.preset.PresetSelectorView;

import app.miner.PresetStore;

import app.ui.listeners.Refreshable;

import java.util.ArrayList;

/**
 * Acts both as the activity-result callback and as the preset selector's Refreshable. Either way
 * it updates the fragment's checkboxes, then its run button.
 */
public final class PresetResultHandler implements b_2, Refreshable {


    public final BenchmarkSettingsFragment fragment;


    public PresetResultHandler(BenchmarkSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Refreshable
    public void refresh() {
        BenchmarkSettingsFragment fragment = this.fragment;
        fragment.updateCheckBoxes();
        fragment.updateRunButton();
    }

    @Override // androidx.activity.result.b_2
    public void g(Object result) {
        a_2 result2 = (a_2) result;
        BenchmarkSettingsFragment fragment = this.fragment;
        // Only a value of -1 in u reloads the presets. Any other result leaves the selector
        // unchanged.
        if (result2.u == -1) {
            PresetSelectorView presetSelector = fragment.presetSelector;
            PresetStore store = PresetStore.getInstance(presetSelector.context);
            store.sortAndFill();
            // The store is sorted before its list is copied, so the spinner is refreshed from the
            // new order.
            presetSelector.presets = new ArrayList<>(store.presets);
            presetSelector.refreshSpinner();
            fragment.updateCheckBoxes();
            fragment.updateRunButton();
        }
    }
}
