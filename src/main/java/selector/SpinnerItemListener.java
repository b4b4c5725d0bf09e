/*
 * Listens to the preset spinner. On each selection it saves the chosen position under
 * LastSelectedPresetIndex in PresetPrefs, stores it on the selector, has the selector show that
 * preset's details and then calls the selector's refresh listener. Clearing the selection changes
 * nothing.
 */
package selector;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.teldedor.benchminer.ui.preset.PresetSelectorView;

/**
 * Mode 0 is the preset spinner: it remembers the chosen position, shows that preset's details and
 * tells the selector's listener.
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final PresetSelectorView selector;

    public SpinnerItemListener(int mode, PresetSelectorView selector) {
        this.mode = mode;
        this.selector = selector;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // apply() writes in the background. The raw position is saved, the same index that the
        // selector field and the details use.
        selector.context.getSharedPreferences("PresetPrefs", Context.MODE_PRIVATE)
                .edit().putInt("LastSelectedPresetIndex", position).apply();
        selector.selectedIndex = position;
        selector.showPresetDetails(position);
        // The listener is optional. Without one, only the saved index, the field and the details
        // change.
        if (selector.presetListener != null) {
            selector.presetListener.refresh();
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
