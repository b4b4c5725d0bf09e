/*
 * Shows a spinner of preset titles, a details panel and an action button for choosing a benchmark
 * preset. The constructor restores the last chosen index from prefs, then takes a sorted copy of
 * the PresetStore list and builds the spinner. refreshSpinner rebuilds the adapter from non-hidden
 * presets only. It falls back to a single placeholder entry when none are visible, and it switches
 * the button label, tint, spinner state and details visibility to match. showPresetDetails counts
 * its index among non-hidden presets, like the spinner. reloadPresets re-copies the store after
 * outside changes.
 */
package com.teldedor.benchminer.ui.preset;

import app.miner.PresetStore;

import app.presets.BenchmarkPreset;

import selector.SpinnerItemListener;
import app.ui.listeners.Refreshable;

import app.ui.actions.ClickHandler;

import app.ui.views.KeyValueRow;

import actions.DelayedAction;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.teldedor.benchminer.R;

import java.util.ArrayList;

public class PresetSelectorView extends LinearLayout {

    public ActivityResultLauncher<Intent> host;

    public final Context context;
    private static final int DEFAULT = 0;
    public final Spinner presetSpinner;
    public final Button actionButton;
    public final LinearLayout detailsContainer;
    public Refreshable presetListener;
    /**
     * Starts from the value stored under "LastSelectedPresetIndex". refreshSpinner resets it to 0
     * when it is past the end of the spinner entries.
     */
    public int selectedIndex = DEFAULT;
    /**
     * Always starts false, since DEFAULT is 0.
     */
    public boolean initialized = DEFAULT != 0;
    public ArrayAdapter<String> spinnerAdapter;
    public ArrayList<BenchmarkPreset> presets;

    public PresetSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Reading prefs uses this.context, so the assignment on the line before must come first.
        selectedIndex = getLastSelectedPresetIndex();
        // Inflation attaches the layout to this view, so the findViewById calls below only work
        // after it.
        LayoutInflater.from(context).inflate(R.layout.preset_selector, this, true);
        presetSpinner = findViewById(R.id.preset_spinner);
        actionButton = findViewById(R.id.preset_action_btn);
        detailsContainer = findViewById(R.id.preset_details);
        PresetStore store = PresetStore.getInstance(this.context);
        store.sortAndFill();
        // The list is a copy, so changes in the store show up only after reloadPresets.
        presets = new ArrayList<>(store.presets);
        refreshSpinner();
        refreshSpinner();
        actionButton.setOnClickListener(new ClickHandler(4, this));
    }

    private int getLastSelectedPresetIndex() {
        SharedPreferences prefs = context.getSharedPreferences("PresetPrefs", Context.MODE_PRIVATE);
        return prefs.getInt("LastSelectedPresetIndex", DEFAULT);
    }

    public void refreshSpinner() {
        ArrayList<String> names = new ArrayList<>();
        for (BenchmarkPreset preset : presets) {
            // Hidden presets are skipped, so spinner positions count only visible presets.
            if (preset.isHidden()) continue;
            names.add(preset.title);
        }
        // empty is taken before the placeholder is added. From then on, names always holds at
        // least one entry.
        boolean empty = names.isEmpty();
        if (empty) {
            names.add(getContext().getString(R.string.preset_none));
        }
        spinnerAdapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_item, names);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(spinnerAdapter);
        // For example, a stored index of 4 with 3 visible titles becomes 0. With only the
        // placeholder entry, any index other than 0 also becomes 0.
        if (selectedIndex >= names.size()) {
            selectedIndex = DEFAULT;
        }
        // post queues the action on the view's message queue, so it runs after the new adapter has
        // been set.
        presetSpinner.post(new DelayedAction(this, 5, names));
        if (empty) {
            actionButton.setText(getContext().getString(R.string.preset_empty_import));
            actionButton.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.orange_dark));
        } else {
            actionButton.setText(getContext().getString(R.string.preset_edit));
            actionButton.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.orange_light));
        }
        // The spinner is disabled when it holds only the placeholder.
        presetSpinner.setEnabled(!empty);
        if (empty) {
            detailsContainer.setVisibility(GONE);
        } else {
            detailsContainer.setVisibility(VISIBLE);
        }
        presetSpinner.setOnItemSelectedListener(new SpinnerItemListener(DEFAULT, this));
    }

    public void showPresetDetails(int index) {
        // The same visibility filter as refreshSpinner is applied, so index matches a spinner
        // position. For example, with [A, B hidden, C], index 1 gives C.
        ArrayList<BenchmarkPreset> filtered = new ArrayList<>();
        for (BenchmarkPreset p : presets) {
            if (!p.isHidden()) {
                filtered.add(p);
            }
        }
        // A negative or too-large index clears and hides the panel instead of failing.
        if (index >= 0 && index < filtered.size()) {
            BenchmarkPreset preset = filtered.get(index);
            // Old rows are removed first, so repeated selections do not stack rows.
            detailsContainer.removeAllViews();
            KeyValueRow algorithmRow = new KeyValueRow(getContext());
            algorithmRow.setLabelText(getContext().getString(R.string.label_algorithm));
            algorithmRow.setValueText(preset.algorithm);
            detailsContainer.addView(algorithmRow);
            KeyValueRow poolRow = new KeyValueRow(getContext());
            poolRow.setLabelText(getContext().getString(R.string.label_pool));
            poolRow.setValueText(preset.pool);
            detailsContainer.addView(poolRow);
            KeyValueRow walletRow = new KeyValueRow(getContext());
            walletRow.setLabelText(getContext().getString(R.string.label_wallet));
            walletRow.setValueText(preset.wallet);
            detailsContainer.addView(walletRow);
            KeyValueRow workerRow = new KeyValueRow(getContext());
            workerRow.setLabelText(getContext().getString(R.string.label_worker));
            workerRow.setValueText(preset.worker);
            detailsContainer.addView(workerRow);
            KeyValueRow passwordRow = new KeyValueRow(getContext());
            passwordRow.setLabelText(getContext().getString(R.string.label_password));
            passwordRow.setValueText(preset.password);
            detailsContainer.addView(passwordRow);
            detailsContainer.setVisibility(VISIBLE);
        } else {
            detailsContainer.removeAllViews();
            detailsContainer.setVisibility(GONE);
        }
    }

    public BenchmarkPreset getSelectedPreset() {
        // Returns null when presets is null or selectedIndex is outside 0..size-1.
        if (presets != null && selectedIndex >= 0 && selectedIndex < presets.size()) {
            return presets.get(selectedIndex);
        }
        return null;
    }

    /**
     * Reloads the presets from the store after the preset manager changed them. The store is
     * sorted before its list is copied, so the spinner is refreshed from the new order.
     */
    public void reloadPresets() {
        PresetStore store = PresetStore.getInstance(this.context);
        store.sortAndFill();
        presets = new ArrayList<>(store.presets);
        refreshSpinner();
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setOnPresetSelectedListener(Refreshable listener) {
        presetListener = listener;
    }
}
