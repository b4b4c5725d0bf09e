/*
 * Routes preset events to the settings fragment. It serves as the preset selector's selection
 * listener through refresh and as the callback of the launcher the selector hosts; both paths end
 * in updateCheckBoxes followed by updateRunButton.
 */
package app.benchmark.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.listeners.Refreshable;

public final class PresetResultHandler implements ActivityResultCallback<ActivityResult>, Refreshable {


    public final BenchmarkSettingsFragment fragment;


    public PresetResultHandler(BenchmarkSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Refreshable
    public void refresh() {
        BenchmarkSettingsFragment fragment = this.fragment;
        // Order matters: updateCheckBoxes can uncheck boxes, and updateRunButton must see their
        // final states.
        fragment.updateCheckBoxes();
        fragment.updateRunButton();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(ActivityResult result) {
        BenchmarkSettingsFragment fragment = this.fragment;
        // Only a result code of -1 reloads the presets. Any other result leaves the selector
        // unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The reload comes first so the following updates read the newly loaded selection.
            fragment.presetSelector.reloadPresets();
            fragment.updateCheckBoxes();
            fragment.updateRunButton();
        }
    }
}
