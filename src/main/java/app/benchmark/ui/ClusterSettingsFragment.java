package app.benchmark.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.presets.BenchmarkPreset;

import com.teldedor.benchminer.R;
import com.teldedor.benchminer.core.BakeryApplication;
import com.teldedor.benchminer.monitor.MonitorActivity;
import com.teldedor.benchminer.ui.preset.PresetSelectorView;

/**
 * Starts a cluster server with the selected preset on a listening port, or joins one as a node.
 * A port that is empty or not a number starts nothing and is marked on its field.
 */
public class ClusterSettingsFragment extends Fragment {

    public PresetSelectorView presetSelector;
    public EditText listeningPortInput, serverIpInput, serverPortInput, workerNameInput;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cluster_settings, container, false);

        presetSelector = view.findViewById(R.id.cluster_preset_selector);
        listeningPortInput = view.findViewById(R.id.listening_port);
        serverIpInput = view.findViewById(R.id.server_ip);
        serverPortInput = view.findViewById(R.id.server_port);
        workerNameInput = view.findViewById(R.id.worker_name);

        presetSelector.host = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onPresetResult);

        // Nodes join this address.
        TextView localAddress = view.findViewById(R.id.local_address);
        localAddress.setText(getString(R.string.cluster_local_address, BakeryApplication.getLocalIpAddress()));

        view.findViewById(R.id.start_server_button).setOnClickListener(v -> startServer());
        view.findViewById(R.id.join_server_button).setOnClickListener(v -> joinServer());

        return view;
    }

    /**
     * Reloads the selector when the preset manager returns RESULT_OK, as PresetResultHandler does
     * for the MINER tab.
     */
    public final void onPresetResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            presetSelector.reloadPresets();
        }
    }

    /**
     * Returns the typed port, or null after setting an error on the field when it is empty or not
     * a number.
     */
    public final Integer readPort(EditText input) {
        try {
            return Integer.valueOf(input.getText().toString());
        } catch (NumberFormatException e) {
            input.setError(getString(R.string.cluster_port_invalid));
            return null;
        }
    }

    public final void startServer() {
        Integer port = readPort(listeningPortInput);
        if (port == null)
            return;
        BenchmarkPreset preset = presetSelector.getSelectedPreset();
        Intent intent = new Intent(requireContext(), MonitorActivity.class);
        intent.putExtra("RUN_MODE", "CLUSTER_SERVER");
        intent.putExtra("ALGORITHM", preset.algorithm);
        intent.putExtra("POOL_URL", preset.pool);
        intent.putExtra("WALLET_ADDRESS", preset.wallet);
        intent.putExtra("WORKER_NAME", preset.worker);
        intent.putExtra("WORKER_PASSWORD", preset.password);
        intent.putExtra("LISTENING_PORT", port.intValue());
        startActivity(intent);
    }

    public final void joinServer() {
        Integer port = readPort(serverPortInput);
        if (port == null)
            return;
        Intent intent = new Intent(requireContext(), MonitorActivity.class);
        intent.putExtra("RUN_MODE", "CLUSTER_NODE");
        intent.putExtra("SERVER_IP", serverIpInput.getText().toString());
        intent.putExtra("SERVER_PORT", port.intValue());
        intent.putExtra("WORKER_NAME", workerNameInput.getText().toString());
        startActivity(intent);
    }
}
