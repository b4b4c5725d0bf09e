package actions;

import app.miner.SharedState;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teldedor.benchminer.ui.preset.PresetSelectorView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * A posted or threaded task, picked by mode: 5 applies the saved spinner selection of a
 * PresetSelectorView, 6 runs the daily update check and then posts the callback (arg) to the main
 * thread.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int mode;
    public final Object arg;

    public DelayedAction(Object target, int mode, Object arg) {
        this.target = target;
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (mode) {
            case 5: {
                PresetSelectorView view = (PresetSelectorView) target;
                view.presetSpinner.setSelection(view.selectedIndex);
                break;
            }
            case 6:
                checkForUpdate((Context) target);
                new Handler(Looper.getMainLooper()).post((Runnable) arg);
                break;
        }
    }

    /**
     * Caches the server's version info and marks today as checked. Any failure stores nothing, so
     * the next start checks again.
     */
    private static void checkForUpdate(Context context) {
        String url = System.getProperty("benchminer.update.url", "https://website.example/version.json");
        Request request = new Request.Builder().url(url).build();
        try (Response response = SharedState.httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return;
            }
            JSONObject json = new JSONObject(response.body().string());
            context.getSharedPreferences("version_cache", Context.MODE_PRIVATE).edit()
                    .putString("version", json.getString("version"))
                    .putString("url", json.getString("url"))
                    .putBoolean("force", json.optBoolean("force"))
                    .putString("notes", json.optString("notes"))
                    .apply();
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            context.getSharedPreferences("update_pref", Context.MODE_PRIVATE).edit()
                    .putString("last_checked_date", today)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
