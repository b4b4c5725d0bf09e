/*
 * Checks what PresetStore.getInstance does with the "Presets" JSON in PresetPrefs. Stored entries
 * are reordered so the blank-titled one falls behind the titled ones, the list is padded to five,
 * and an entry missing keys keeps its title with empty strings elsewhere. The loaded list is
 * shared with pendingList and written back to the preferences.
 */
package app.miner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.presets.BenchmarkPreset;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresetStoreTest {

    /**
     * Builds an entry with every key set. The "C" entry is built by hand with only a title to test
     * the missing-key path.
     */
    private static JSONObject preset(String title) throws Exception {
        return new JSONObject().put("title", title).put("algorithm", "sha256").put("pool", "p")
                .put("wallet", "w").put("worker", "r").put("password", "x");
    }

    @Test
    public void loadSortsBlanksLastPadsToFiveAndKeepsEntriesMissingAKey() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("PresetPrefs", Context.MODE_PRIVATE);
        JSONArray stored = new JSONArray().put(preset(" ")).put(preset("B"))
                .put(new JSONObject().put("title", "C")).put(preset("D"));
        // commit() writes synchronously, so the store reads this array and not an empty
        // preference.
        prefs.edit().putString("Presets", stored.toString()).commit();
        // Clears the singleton so getInstance loads from preferences instead of returning a store
        // left by another test.
        PresetStore.instance = null;

        PresetStore store = PresetStore.getInstance(RuntimeEnvironment.getApplication());

        // Four stored entries plus padding give five. Indices 3 and 4 hold the blank-titled entry
        // and the padding, and both are expected to be hidden.
        assertEquals(5, store.presets.size());
        assertEquals("B", ((BenchmarkPreset) store.presets.get(0)).title);
        // An entry that lacks keys keeps its title, and the presets after it stay.
        assertEquals("C", ((BenchmarkPreset) store.presets.get(1)).title);
        assertEquals("", ((BenchmarkPreset) store.presets.get(1)).algorithm);
        assertEquals("D", ((BenchmarkPreset) store.presets.get(2)).title);
        for (int i = 3; i < 5; i++)
            assertTrue(((BenchmarkPreset) store.presets.get(i)).isHidden());
        // The manager edits the very list the store saves.
        assertTrue(PresetStore.pendingList == store.presets);
        // The saved copy also has five entries with "D" third, so the reordering and padding are
        // persisted and not only kept in memory.
        JSONArray saved = new JSONArray(prefs.getString("Presets", null));
        assertEquals(5, saved.length());
        assertEquals("D", saved.getJSONObject(2).getString("title"));
    }
}
