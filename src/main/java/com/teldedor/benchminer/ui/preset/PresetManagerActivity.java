/*
 * Lists the pending presets from PresetStore in a RecyclerView through PresetAdapter, under a
 * toolbar with an up arrow. Leaving by the back key or by the up arrow both finish with RESULT_OK
 * and an "updated" extra set to true. The caller therefore gets the same result whether or not
 * anything changed.
 */
package com.teldedor.benchminer.ui.preset;

import app.miner.PresetStore;

import app.presets.BenchmarkPreset;

import adapters.PresetAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldedor.benchminer.R;

import java.util.ArrayList;

public class PresetManagerActivity extends AppCompatActivity {

    public RecyclerView presetList;
    public PresetAdapter adapter;

    @Override
    public void onBackPressed() {
        // The result is always "updated" = true, so the caller reloads on every return.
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
        // A toolbar cannot replace an action bar that the window decor already supplies. The theme
        // must turn windowActionBar off, or this throws.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        presetList = findViewById(R.id.preset_list);
        // getInstance is called before the static pendingList is read. Its return value is not
        // kept.
        PresetStore.getInstance(this);
        ArrayList<BenchmarkPreset> presets = PresetStore.pendingList;
        adapter = new PresetAdapter(this, presets);
        presetList.setLayoutManager(new LinearLayoutManager(this));
        presetList.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above, and it finishes with the same result as
        // back.
        if (item.getItemId() == android.R.id.home) {
            Intent out = new Intent().putExtra("updated", true);
            setResult(RESULT_OK, out);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
