package app.monitor;

import android.app.Activity;
import android.content.Context;

import app.items.ConfigItem;
import app.items.DetailItem;
import app.miner.GpuDevice;

import com.teldedor.benchminer.core.NativeInterface;
import com.teldedor.benchminer.monitor.MonitorActivity;
import com.teldedor.benchminer.monitor.MonitorConfigView;
import com.teldedor.benchminer.monitor.MonitorDetailsView;
import com.teldedor.benchminer.monitor.MonitorStatusView;

import java.util.ArrayList;

/**
 * Configures the native miner and the screens from the launching intent. Mode 0 is a cluster node
 * and mode 1 a cluster server. Any other value sets isBaking.
 */
public final class LaunchConfigPresenter extends MonitorController {
    public final int mode;

    public LaunchConfigPresenter(MonitorActivity activity, MonitorConfigView configView, MonitorStatusView statusView,
                                 MonitorDetailsView detailsView, int mode) {
        super(activity, configView, statusView, detailsView);
        this.mode = mode;
    }

    @Override
    public final void initNative() {
        // Every branch does nothing when the activity is null. Missing extras arrive as null
        // strings, port 0 and CPU off.
        switch (mode) {
            case 0:
                Activity clusterNode = this.activity;
                if (clusterNode != null) {
                    this.nativeInterface.isClusterNode = true;
                    this.nativeInterface.tcpClusterIp = clusterNode.getIntent().getStringExtra("SERVER_IP");
                    this.nativeInterface.tcpClusterPort = clusterNode.getIntent().getIntExtra("SERVER_PORT", 0);
                    this.nativeInterface.workerName = clusterNode.getIntent().getStringExtra("WORKER_NAME");
                    // A cluster node always runs on the CPU, and no GPU setting is read for it.
                    this.nativeInterface.cpu = true;
                }
                break;
            case 1:
                Activity clusterServer = this.activity;
                if (clusterServer != null) {
                    this.nativeInterface.isClusterServer = true;
                    this.nativeInterface.algorithmName = clusterServer.getIntent().getStringExtra("ALGORITHM");
                    this.nativeInterface.poolAddress = clusterServer.getIntent().getStringExtra("POOL_URL");
                    this.nativeInterface.walletAddress = clusterServer.getIntent().getStringExtra("WALLET_ADDRESS");
                    this.nativeInterface.workerName = clusterServer.getIntent().getStringExtra("WORKER_NAME");
                    this.nativeInterface.workerPassword = clusterServer.getIntent().getStringExtra("WORKER_PASSWORD");
                    // The server's LISTENING_PORT goes into tcpClusterPort, the same field a node
                    // fills with the port it connects to. No CPU or GPU flag is set for the
                    // server.
                    this.nativeInterface.tcpClusterPort = clusterServer.getIntent().getIntExtra("LISTENING_PORT", 0);
                }
                break;
            default:
                Activity launchConfig = this.activity;
                if (launchConfig != null) {
                    this.nativeInterface.isBaking = true;
                    this.nativeInterface.algorithmName = launchConfig.getIntent().getStringExtra("ALGORITHM");
                    this.nativeInterface.poolAddress = launchConfig.getIntent().getStringExtra("POOL_URL");
                    this.nativeInterface.walletAddress = launchConfig.getIntent().getStringExtra("WALLET_ADDRESS");
                    this.nativeInterface.workerName = launchConfig.getIntent().getStringExtra("WORKER_NAME");
                    this.nativeInterface.workerPassword = launchConfig.getIntent().getStringExtra("WORKER_PASSWORD");
                    this.nativeInterface.cpu = launchConfig.getIntent().getBooleanExtra("BACKEND_UNIT_CPU", false);
                    
                    String gpuName = launchConfig.getIntent().getStringExtra("BACKEND_UNIT_COMPUTE");

                    // GPU use is switched on only for a non-empty compute name. Otherwise the gpu
                    // flag is left as it was.
                    if (gpuName != null && !gpuName.isEmpty()) {
                        this.nativeInterface.gpu = true;
                        this.nativeInterface.computeInterface = gpuName;
                    }
                }
        }
    }

    @Override
    public final void setupViews() {
        // The three modes post through DetailsUpdateTask mode 1, ConfigUpdateTask mode 0 and
        // ConfigRefreshTask mode 0. All three fill the config view, so the same target needs
        // different mode numbers in different task classes.
        switch (mode) {
            case 0:
                Activity activity = this.activity;
                if (activity != null) {
                    ArrayList items = new ArrayList();
                    items.add(new ConfigItem(activity.getString(2131820729), activity.getIntent().getStringExtra("WORKER_NAME")));
                    // String.valueOf turns a missing SERVER_IP into the text "null" rather than an
                    // empty value.
                    items.add(new ConfigItem(activity.getString(2131820733), String.valueOf(activity.getIntent().getStringExtra("SERVER_IP"))));
                    items.add(new ConfigItem(activity.getString(2131820734), String.valueOf(activity.getIntent().getIntExtra("SERVER_PORT", 0))));
                    this.uiHandler.post(new DetailsUpdateTask(this, items, 1));
                    break;
                }
                break;
            case 1:
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    ArrayList items2 = new ArrayList();
                    items2.add(new ConfigItem(activity2.getString(2131820712), activity2.getIntent().getStringExtra("ALGORITHM")));
                    items2.add(new ConfigItem(activity2.getString(2131820730), activity2.getIntent().getStringExtra("POOL_URL")));
                    items2.add(new ConfigItem(activity2.getString(2131820736), activity2.getIntent().getStringExtra("WALLET_ADDRESS")));
                    items2.add(new ConfigItem(activity2.getString(2131820737), activity2.getIntent().getStringExtra("WORKER_NAME")));
                    items2.add(new ConfigItem(activity2.getString(2131820738), activity2.getIntent().getStringExtra("WORKER_PASSWORD")));
                    this.uiHandler.post(new ConfigUpdateTask(this, items2, 0));
                    break;
                }
                break;
            default:
                Activity activity3 = this.activity;
                if (activity3 != null) {
                    ArrayList items3 = new ArrayList();
                    items3.add(new ConfigItem(activity3.getString(2131820712), activity3.getIntent().getStringExtra("ALGORITHM")));
                    items3.add(new ConfigItem(activity3.getString(2131820730), activity3.getIntent().getStringExtra("POOL_URL")));
                    items3.add(new ConfigItem(activity3.getString(2131820736), activity3.getIntent().getStringExtra("WALLET_ADDRESS")));
                    items3.add(new ConfigItem(activity3.getString(2131820737), activity3.getIntent().getStringExtra("WORKER_NAME")));
                    items3.add(new ConfigItem(activity3.getString(2131820738), activity3.getIntent().getStringExtra("WORKER_PASSWORD")));
                    items3.add(new ConfigItem(activity3.getString(2131820719), String.valueOf(activity3.getIntent().getBooleanExtra("BACKEND_UNIT_CPU", false))));
                    String gpuName = activity3.getIntent().getStringExtra("BACKEND_UNIT_COMPUTE");
                    // The GPU rows appear only for a non-empty compute name, the same condition
                    // initNative uses to enable the GPU.
                    if (gpuName != null && !gpuName.isEmpty()) {
                        items3.add(new ConfigItem(activity3.getString(2131820722), String.valueOf(true)));
                        items3.add(new ConfigItem(activity3.getString(2131820721), gpuName));
                    }
                    this.postToUi(new ConfigRefreshTask(this, items3, 0));
                    break;
                }
        }
    }

    @Override
    public final void updateFromSample(app.miner.MinerStatus status) {
        // All three modes end in the details view, through DetailsUpdateTask mode 0,
        // ConfigUpdateTask mode 1 and ConfigRefreshTask mode 1.
        switch (this.mode) {
            case 0:
                ArrayList details = new ArrayList();
                Context context = this.activity;
                details.add(DetailItem.create(context.getString(2131820723), MonitorController.formatHashrate(status.hashes.hashrate)));
                details.add(DetailItem.create(context.getString(2131820716), MonitorController.formatHashrate(status.hashes.avgHashrateShort)));
                details.add(DetailItem.create(context.getString(2131820714), MonitorController.formatHashrate(status.hashes.avgHashrateMedium)));
                details.add(DetailItem.create(context.getString(2131820715), MonitorController.formatHashrate(status.hashes.avgHashrateLong)));
                details.add(DetailItem.create(context.getString(2131820731), MonitorController.formatUptime(status.session.timestampStart)));
                this.postToUi(new DetailsUpdateTask(this, details, 0));
                break;
            case 1:
                ArrayList items = new ArrayList();
                Context context2 = this.activity;
                items.add(DetailItem.create(context2.getString(2131820725), String.valueOf((String) status.cluster.serverIp)));
                items.add(DetailItem.create(context2.getString(2131820726), String.valueOf(status.cluster.serverPort)));
                items.add(DetailItem.create(context2.getString(2131820735), String.valueOf(status.baking.left)));
                items.add(DetailItem.create(context2.getString(2131820720), String.valueOf(status.baking.top)));
                items.add(DetailItem.create(context2.getString(2131820723), MonitorController.formatHashrate(status.hashes.hashrate)));
                items.add(DetailItem.create(context2.getString(2131820716), MonitorController.formatHashrate(status.hashes.avgHashrateShort)));
                items.add(DetailItem.create(context2.getString(2131820714), MonitorController.formatHashrate(status.hashes.avgHashrateMedium)));
                items.add(DetailItem.create(context2.getString(2131820715), MonitorController.formatHashrate(status.hashes.avgHashrateLong)));
                items.add(DetailItem.create(context2.getString(2131820731), MonitorController.formatUptime(status.session.timestampStart)));
                items.add(DetailItem.create(context2.getString(2131820718), String.valueOf(status.cluster.nodesCount)));
                // nodes must hold at least nodesCount entries. Labels number the nodes from 1.
                for (int i = 0; i < status.cluster.nodesCount; i++) {
                    items.add(DetailItem.create(context2.getString(2131820911, i + 1), ((GpuDevice[]) status.cluster.nodes)[i].name + " (" + MonitorController.formatHashrate(((GpuDevice[]) status.cluster.nodes)[i].maxFrequency) + ")"));
                }
                this.postToUi(new ConfigUpdateTask(this, items, 1));
                break;
            default:
                ArrayList items2 = new ArrayList();
                Context context3 = this.activity;
                items2.add(DetailItem.create(context3.getString(2131820735), String.valueOf(status.baking.left)));
                items2.add(DetailItem.create(context3.getString(2131820720), String.valueOf(status.baking.top)));
                items2.add(DetailItem.create(context3.getString(2131820723), MonitorController.formatHashrate(status.hashes.hashrate)));
                items2.add(DetailItem.create(context3.getString(2131820716), MonitorController.formatHashrate(status.hashes.avgHashrateShort)));
                items2.add(DetailItem.create(context3.getString(2131820714), MonitorController.formatHashrate(status.hashes.avgHashrateMedium)));
                items2.add(DetailItem.create(context3.getString(2131820715), MonitorController.formatHashrate(status.hashes.avgHashrateLong)));
                items2.add(DetailItem.create(context3.getString(2131820731), MonitorController.formatUptime(status.session.timestampStart)));
                this.postToUi(new ConfigRefreshTask(this, items2, 1));
        }
    }
}
