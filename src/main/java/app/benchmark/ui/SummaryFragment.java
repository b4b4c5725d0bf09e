/*
 * Builds two sections of KeyValueRow views: app info, with the app name, config's appInfo value
 * and NativeInterface's user agent, and one row per stored score.
 */
package app.benchmark.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.miner.MinerStatus;
import app.monitor.MonitorController;
import app.ui.views.KeyValueRow;

import com.teldedor.benchminer.R;
import com.teldedor.benchminer.core.BakeryApplication;
import com.teldedor.benchminer.core.NativeInterface;

import java.util.Map;
import java.util.TreeMap;

/**
 * Shows the app's name and version, the engine's user agent and the best score stored for each
 * algorithm and unit in BenchmarkPrefs. Read only when the view is built.
 */
public class SummaryFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summary, container, false);

        LinearLayout appInfoContainer = view.findViewById(R.id.summary_app_info);
        MinerStatus config = BakeryApplication.config;

        KeyValueRow versionRow = new KeyValueRow(requireContext());
        versionRow.setLabelText(getString(R.string.app_name));
        // Without a loaded config the value is left empty. With one, appInfo is read without a
        // null check.
        versionRow.setValueText(config != null ? config.appInfo.value : "");
        appInfoContainer.addView(versionRow);

        KeyValueRow userAgentRow = new KeyValueRow(requireContext());
        userAgentRow.setLabelText(getString(R.string.summary_user_agent));
        userAgentRow.setValueText(NativeInterface.userAgent);
        appInfoContainer.addView(userAgentRow);

        // Keys are algorithm + "_" + unit, as ResultSubmitPresenter stores them, sorted by key.
        LinearLayout scoresContainer = view.findViewById(R.id.summary_scores);
        Map<String, ?> scores = requireContext().getSharedPreferences("BenchmarkPrefs", Context.MODE_PRIVATE).getAll();
        // The TreeMap copy orders keys as strings, because getAll gives no order. For example,
        // "x_CPU - Multi" comes before "x_CPU - Single".
        for (Map.Entry<String, ?> entry : new TreeMap<>(scores).entrySet()) {
            KeyValueRow scoreRow = new KeyValueRow(requireContext());
            scoreRow.setLabelText(entry.getKey());
            // The cast expects every stored value to be a Long. A score of 1500 is shown as "1.50
            // KH/s".
            scoreRow.setValueText(MonitorController.formatHashrate((Long) entry.getValue()));
            scoresContainer.addView(scoreRow);
        }

        return view;
    }
}
