package app.benchmark.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.teldedor.benchminer.R;
import com.teldedor.benchminer.ui.preset.PresetManagerActivity;

/**
 * A click listener for the MINER tab's icons, whatever its name says. Mode 3 (add preset) opens
 * the preset manager through the launcher of the fragment that holds the icon; mode 4 (export)
 * shares the stored presets as text.
 */
public final class LongClickListener implements View.OnClickListener {
    public final int mode;

    public LongClickListener(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = view.getContext();
        switch (this.mode) {
            case 3:
                BenchmarkSettingsFragment fragment = FragmentManager.findFragment(view);
                fragment.presetSelector.host.launch(new Intent(context, PresetManagerActivity.class));
                break;
            case 4:
                String presets = context.getSharedPreferences("PresetPrefs", Context.MODE_PRIVATE)
                        .getString("Presets", "");
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, presets);
                context.startActivity(Intent.createChooser(send, context.getString(R.string.export_presets)));
                break;
        }
    }
}
