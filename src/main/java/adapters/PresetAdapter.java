/*
 * Binds each BenchmarkPreset of the given list to a row of five text fields and an algorithm
 * spinner, whose listeners are made once per holder and then reused across rebinds. The holder's
 * preset field gates every write: binding clears it, fills the views and sets it last, and both
 * FieldWatcher and onItemSelected return without saving while it is null. Each accepted change
 * sets one property of the bound preset and then calls save, which goes through the PresetStore
 * instance for the adapter's activity.
 */
package adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.miner.PresetStore;
import app.presets.BenchmarkPreset;

import com.teldedor.benchminer.R;

import java.util.ArrayList;

/**
 * One editable row per preset slot. Every edit is written into the bound preset and saved through
 * PresetStore at once. Saving re-sorts the store's list, so each row keeps the preset object it
 * was bound to rather than its position.
 */
public final class PresetAdapter extends RecyclerView.Adapter<PresetAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<BenchmarkPreset> presets;

    public PresetAdapter(Activity activity, ArrayList<BenchmarkPreset> presets) {
        this.activity = activity;
        this.presets = presets;
    }

    @Override
    public int getItemCount() {
        return presets.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with its parent's layout params but not attached, because
        // RecyclerView adds the row itself.
        View row = LayoutInflater.from(activity).inflate(R.layout.preset_row, parent, false);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Unbound while the fields are filled, so filling them saves nothing.
        holder.preset = null;
        BenchmarkPreset preset = presets.get(position);
        holder.title.setText(preset.title);
        holder.pool.setText(preset.pool);
        holder.wallet.setText(preset.wallet);
        holder.worker.setText(preset.worker);
        holder.password.setText(preset.password);
        // indexOf gives -1 when the preset's algorithm is null or not in algorithmList, and
        // Math.max turns that into position 0. For example, an algorithm missing from the list
        // gives -1 and then 0, the first algorithm.
        holder.algorithm.setSelection(Math.max(PresetStore.algorithmList.indexOf(preset.algorithm), 0));
        // Edits and selections write to this preset only from here on.
        holder.preset = preset;
    }

    /**
     * Saves the whole store, not only the changed preset, and runs once for every accepted
     * keystroke or selection.
     */
    public final void save() {
        PresetStore.getInstance(activity).save();
    }

    public final class Holder extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener {
        /**
         * Null until the first bind and during each bind. While it is set, it is the object that
         * this row's watchers and spinner write into.
         */
        public BenchmarkPreset preset;
        public final EditText title, pool, wallet, worker, password;
        public final Spinner algorithm;

        public Holder(View row) {
            super(row);
            title = row.findViewById(R.id.preset_title);
            pool = row.findViewById(R.id.preset_pool);
            wallet = row.findViewById(R.id.preset_wallet);
            worker = row.findViewById(R.id.preset_worker);
            password = row.findViewById(R.id.preset_password);
            algorithm = row.findViewById(R.id.preset_algorithm);
            // Spinner positions are the indices of PresetStore.algorithmList, which lets
            // onBindViewHolder turn an algorithm name into a position with indexOf.
            ArrayAdapter<String> names = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, PresetStore.algorithmList);
            names.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            algorithm.setAdapter(names);
            algorithm.setOnItemSelectedListener(this);
            // Each watcher keeps its array index, so reordering this array changes which preset
            // property a field writes.
            EditText[] edits = {title, pool, wallet, worker, password};
            for (int field = 0; field < edits.length; field++) {
                edits[field].addTextChangedListener(new FieldWatcher(this, field));
            }
        }

        /**
         * The spinner shows the first algorithm for a preset that has none, and that is what the
         * preset gets.
         */
        @Override // android.widget.AdapterView.OnItemSelectedListener
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String name = (String) parent.getItemAtPosition(position);
            // Saving is skipped when the spinner lands on the algorithm the preset already has,
            // such as the position that binding has just set. A preset with a null algorithm
            // always takes the selected name.
            if (preset != null && !name.equals(preset.algorithm)) {
                preset.algorithm = name;
                save();
            }
        }

        @Override // android.widget.AdapterView.OnItemSelectedListener
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Field 0 is the title, then pool, wallet, worker and password.
     */
    public final class FieldWatcher implements TextWatcher {
        public final Holder holder;
        public final int field;

        public FieldWatcher(Holder holder, int field) {
            this.holder = holder;
            this.field = field;
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
            BenchmarkPreset preset = holder.preset;
            // While the holder is unbound, text changes made by setText in onBindViewHolder end
            // here.
            if (preset == null)
                return;
            String text = editable.toString();
            switch (field) {
                case 0:
                    preset.title = text;
                    break;
                case 1:
                    preset.pool = text;
                    break;
                case 2:
                    preset.wallet = text;
                    break;
                case 3:
                    preset.worker = text;
                    break;
                // Field 4 and any other index write the password.
                default:
                    preset.password = text;
                    break;
            }
            // Each character typed or deleted reaches this line and saves the store once.
            save();
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
