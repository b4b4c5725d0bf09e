package com.teldedor.benchminer.ui.preset;

import app.miner.PresetStore;

import model.BenchmarkPreset;

import adapters.PresetAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldedor.benchminer.R;

import e.E_2;
import e.J_2;
import e.h_2;
import e.y_2;

import java.util.ArrayList;

import t3.d_2;

/**
 * Lists presets from PresetStore and always reports a change back to its caller on exit.
 */
public class PresetManagerActivity extends h_2 {

    public RecyclerView presetList;
    public PresetAdapter adapter;

    /**
     * Back and Up both return RESULT_OK with "updated" set, whether or not anything changed, so
     * the caller must reload.
     */
    @Override
    public void onBackPressed() {
        Intent out = new Intent().putExtra("updated", true);
        setResult(RESULT_OK, out);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preset_manager);

        Toolbar toolbar = findViewById(R.id.preset_manager_toolbar);
        // install the toolbar as the action bar
        y_2 delegate = (y_2) k();
        // A toolbar cannot replace an action bar that the window decor already supplies. The theme
        // must turn windowActionBar off, or this throws.
        if (delegate.D instanceof Activity) {
            delegate.A();
            d_2 currentBar = delegate.I;
            if (currentBar instanceof J_2) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.J = null;
            if (currentBar != null) {
                currentBar.L();
            }
            delegate.I = null;
            // With no toolbar, the previous bar is still dropped and nothing replaces it.
            if (toolbar != null) {
                Object host = delegate.D;
                E_2 toolbarBar = new E_2(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.K_3, delegate.G_3);
                delegate.I = toolbarBar;
                delegate.G_3.v = toolbarBar.w;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.G_3.v = null;
            }
            delegate.b();
        }
        d_2 ab = l();
        if (ab != null) {
            ab.X(true);
            ab.Z();
        }

        presetList = findViewById(R.id.preset_list);
        // The instance is requested only for its effect, before the static pendingList is read.
        // Keep this order.
        PresetStore.getInstance(this);
        ArrayList<BenchmarkPreset> presets = PresetStore.pendingList;
        adapter = new PresetAdapter(this, presets);
        presetList.setLayoutManager(new LinearLayoutManager(this));
        presetList.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves exactly like Back.
        if (item.getItemId() == android.R.id.home) {
            Intent out = new Intent().putExtra("updated", true);
            setResult(RESULT_OK, out);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
