package app.miner;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import app.presets.BenchmarkPreset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton storing presets as a JSON array under "Presets" in PresetPrefs. After load or save the
 * list always holds at least five entries.
 */
public final class PresetStore {
    public static PresetStore instance;
    public static ArrayList pendingList = new ArrayList();
    public static ArrayList algorithmList = new ArrayList();
    public SharedPreferences prefs;
    public ArrayList presets;

    public static PresetStore getInstance(Context context) {
        if (instance == null) {
            PresetStore presetStore = new PresetStore();
            // Prefs come from the application context, so the singleton keeps no reference to the
            // caller's Context.
            presetStore.prefs = context.getApplicationContext().getSharedPreferences("PresetPrefs", Context.MODE_PRIVATE);
            presetStore.load();
            instance = presetStore;
        }
        // load() always pads to five, so this runs only if the public list was emptied elsewhere.
        if (instance.presets.isEmpty()) {
            instance.load();
        }
        pendingList = instance.presets;
        return instance;
    }

    // Moves empty presets to the end and pads the list to five entries
    public final void sortAndFill() {
        ArrayList filled = new ArrayList();
        ArrayList empty = new ArrayList();
        Iterator it = this.presets.iterator();
        while (it.hasNext()) {
            BenchmarkPreset benchmarkPreset = (BenchmarkPreset) it.next();
            if (benchmarkPreset.isEmpty()) {
                empty.add(benchmarkPreset);
            } else {
                filled.add(benchmarkPreset);
            }
        }
        this.presets.clear();
        this.presets.addAll(filled);
        this.presets.addAll(empty);
        // Order within each group is kept: two filled and one empty preset give filled, filled,
        // empty, then two new blanks.
        while (this.presets.size() < 5) {
            this.presets.add(new BenchmarkPreset());
        }
    }

    public final void load() {
        this.presets = new ArrayList();
        String stored = this.prefs.getString("Presets", null);
        if (stored != null) {
            try {
                // A missing key reads as empty. An entry that is not an object stops reading there;
                // earlier presets are kept and the rest padded with blanks.
                JSONArray array = new JSONArray(stored);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    ArrayList list = this.presets;
                    String title = object.optString("title");
                    String algorithm = object.optString("algorithm");
                    String pool = object.optString("pool");
                    String wallet = object.optString("wallet");
                    String worker = object.optString("worker");
                    String password = object.optString("password");
                    BenchmarkPreset benchmarkPreset = new BenchmarkPreset(0);
                    benchmarkPreset.title = title;
                    benchmarkPreset.algorithm = algorithm;
                    benchmarkPreset.pool = pool;
                    benchmarkPreset.wallet = wallet;
                    benchmarkPreset.worker = worker;
                    benchmarkPreset.password = password;
                    list.add(benchmarkPreset);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sortAndFill();
        // Saving right after loading writes back the sorted, padded list, replacing stored data
        // that failed to parse.
        save();
    }

    public final void save() {
        // Sorting first keeps the stored order the same as the in-memory order.
        sortAndFill();
        JSONArray array = new JSONArray();
        try {
            Iterator it = this.presets.iterator();
            while (it.hasNext()) {
                BenchmarkPreset benchmarkPreset = (BenchmarkPreset) it.next();
                JSONObject object = new JSONObject();
                object.put("title", benchmarkPreset.title);
                object.put("algorithm", benchmarkPreset.algorithm);
                object.put("pool", benchmarkPreset.pool);
                object.put("wallet", benchmarkPreset.wallet);
                object.put("worker", benchmarkPreset.worker);
                object.put("password", benchmarkPreset.password);
                array.put(object);
            }
            // apply() writes to disk asynchronously; the in-memory list is already current.
            this.prefs.edit().putString("Presets", array.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
