/*
 * Presenter for three launch kinds, picked by mode: 0 runs as a cluster node, 1 as a cluster
 * server, and any other value as a standalone run. initNative copies launch intent extras into
 * nativeInterface flags. setupViews turns the same extras into ConfigItem rows for the config
 * view. updateFromSample turns each MinerStatus into DetailItem rows for the details view, status
 * and background. Because mode is final, every call on one instance takes the same branch. The
 * three posted task classes swap their mode meanings, so each post below picks the mode that makes
 * config rows reach the config view and detail rows reach the details view.
 */
package app.monitor;

import app.items.ConfigItem;
import app.items.DetailItem;

import com.teldedor.benchminer.R;
import com.teldedor.benchminer.core.NativeInterface;
import com.teldedor.benchminer.monitor.MonitorActivity;
import com.teldedor.benchminer.monitor.MonitorConfigView;
import com.teldedor.benchminer.monitor.MonitorDetailsView;
import com.teldedor.benchminer.monitor.MonitorStatusView;

import java.util.ArrayList;

public final class LaunchConfigPresenter extends MonitorController {
    /**
     * Fixed at construction: 0 means node, 1 means server, and any other value means standalone.
     */
    public final int mode;

    public LaunchConfigPresenter(MonitorActivity activity, MonitorConfigView configView, MonitorStatusView statusView,
                                 MonitorDetailsView detailsView, int mode) {
        super(activity, configView, statusView, detailsView);
        this.mode = mode;
    }

    /**
     * Writes nativeInterface only when activity is non-null, and otherwise leaves it untouched. A
     * missing string extra comes back null, and a missing int extra comes back as the default 0.
     */
    @Override
    public final void initNative() {
        switch (mode) {
            case 0:
                if (activity != null) {
                    // The node connects to SERVER_IP:SERVER_PORT and always runs on the CPU,
                    // whatever the launch extras say.
                    this.nativeInterface.isClusterNode = true;
                    this.nativeInterface.tcpClusterIp = activity.getIntent().getStringExtra("SERVER_IP");
                    this.nativeInterface.tcpClusterPort = activity.getIntent().getIntExtra("SERVER_PORT", 0);
                    this.nativeInterface.workerName = activity.getIntent().getStringExtra("WORKER_NAME");
                    this.nativeInterface.cpu = true;
                }
                break;
            case 1:
                if (activity != null) {
                    // The server's LISTENING_PORT goes into tcpClusterPort, the same field the
                    // node branch uses for the port it connects to.
                    this.nativeInterface.isClusterServer = true;
                    this.nativeInterface.algorithmName = activity.getIntent().getStringExtra("ALGORITHM");
                    this.nativeInterface.poolAddress = activity.getIntent().getStringExtra("POOL_URL");
                    this.nativeInterface.walletAddress = activity.getIntent().getStringExtra("WALLET_ADDRESS");
                    this.nativeInterface.workerName = activity.getIntent().getStringExtra("WORKER_NAME");
                    this.nativeInterface.workerPassword = activity.getIntent().getStringExtra("WORKER_PASSWORD");
                    this.nativeInterface.tcpClusterPort = activity.getIntent().getIntExtra("LISTENING_PORT", 0);
                }
                break;
            default:
                if (activity != null) {
                    // Standalone run with pool, wallet and worker credentials. The CPU backend
                    // comes from BACKEND_UNIT_CPU and defaults to false.
                    this.nativeInterface.isBaking = true;
                    this.nativeInterface.algorithmName = activity.getIntent().getStringExtra("ALGORITHM");
                    this.nativeInterface.poolAddress = activity.getIntent().getStringExtra("POOL_URL");
                    this.nativeInterface.walletAddress = activity.getIntent().getStringExtra("WALLET_ADDRESS");
                    this.nativeInterface.workerName = activity.getIntent().getStringExtra("WORKER_NAME");
                    this.nativeInterface.workerPassword = activity.getIntent().getStringExtra("WORKER_PASSWORD");
                    this.nativeInterface.cpu = activity.getIntent().getBooleanExtra("BACKEND_UNIT_CPU", false);
                    
                    String gpuName = activity.getIntent().getStringExtra("BACKEND_UNIT_COMPUTE");

                    // The GPU is switched on only for a non-empty compute name. For example, a
                    // missing or "" BACKEND_UNIT_COMPUTE leaves gpu and computeInterface
                    // untouched.
                    if (gpuName != null && !gpuName.isEmpty()) {
                        this.nativeInterface.gpu = true;
                        this.nativeInterface.computeInterface = gpuName;
                    }
                }
        }
    }

    /**
     * Builds label and value rows from the launch extras and posts them, so the config view shows
     * what initNative configured. With a null activity nothing is posted.
     */
    @Override
    public final void setupViews() {
        switch (mode) {
            case 0:
                if (activity != null) {
                    ArrayList items = new ArrayList();
                    items.add(new ConfigItem(activity.getString(R.string.label_node_name), activity.getIntent().getStringExtra("WORKER_NAME")));
                    // String.valueOf turns a missing SERVER_IP into the text "null", while a
                    // missing WORKER_NAME stays a null value in its row.
                    items.add(new ConfigItem(activity.getString(R.string.label_server_ip), String.valueOf(activity.getIntent().getStringExtra("SERVER_IP"))));
                    items.add(new ConfigItem(activity.getString(R.string.label_server_port), String.valueOf(activity.getIntent().getIntExtra("SERVER_PORT", 0))));
                    // DetailsUpdateTask mode 1 fills only the config view. Unlike the other
                    // branches, this post goes straight through uiHandler rather than through
                    // postToUi.
                    this.uiHandler.post(new DetailsUpdateTask(this, items, 1));
                    break;
                }
                break;
            case 1:
                if (activity != null) {
                    ArrayList serverItems = new ArrayList();
                    serverItems.add(new ConfigItem(activity.getString(R.string.label_algorithm), activity.getIntent().getStringExtra("ALGORITHM")));
                    serverItems.add(new ConfigItem(activity.getString(R.string.label_pool), activity.getIntent().getStringExtra("POOL_URL")));
                    serverItems.add(new ConfigItem(activity.getString(R.string.label_wallet), activity.getIntent().getStringExtra("WALLET_ADDRESS")));
                    serverItems.add(new ConfigItem(activity.getString(R.string.label_worker), activity.getIntent().getStringExtra("WORKER_NAME")));
                    serverItems.add(new ConfigItem(activity.getString(R.string.label_password), activity.getIntent().getStringExtra("WORKER_PASSWORD")));
                    // ConfigUpdateTask mode 0 also fills only the config view.
                    this.uiHandler.post(new ConfigUpdateTask(this, serverItems, 0));
                    break;
                }
                break;
            default:
                if (activity != null) {
                    ArrayList miningItems = new ArrayList();
                    miningItems.add(new ConfigItem(activity.getString(R.string.label_algorithm), activity.getIntent().getStringExtra("ALGORITHM")));
                    miningItems.add(new ConfigItem(activity.getString(R.string.label_pool), activity.getIntent().getStringExtra("POOL_URL")));
                    miningItems.add(new ConfigItem(activity.getString(R.string.label_wallet), activity.getIntent().getStringExtra("WALLET_ADDRESS")));
                    miningItems.add(new ConfigItem(activity.getString(R.string.label_worker), activity.getIntent().getStringExtra("WORKER_NAME")));
                    miningItems.add(new ConfigItem(activity.getString(R.string.label_password), activity.getIntent().getStringExtra("WORKER_PASSWORD")));
                    // The CPU row shows "true" or "false", with false when the extra is absent.
                    miningItems.add(new ConfigItem(activity.getString(R.string.label_cpu), String.valueOf(activity.getIntent().getBooleanExtra("BACKEND_UNIT_CPU", false))));
                    String gpuName = activity.getIntent().getStringExtra("BACKEND_UNIT_COMPUTE");
                    // Adds GPU and compute rows under the same non-empty test that initNative uses
                    // to switch the GPU on.
                    if (gpuName != null && !gpuName.isEmpty()) {
                        miningItems.add(new ConfigItem(activity.getString(R.string.label_gpu), String.valueOf(true)));
                        miningItems.add(new ConfigItem(activity.getString(R.string.label_compute), gpuName));
                    }
                    // ConfigRefreshTask mode 0 sends these rows to the config view.
                    this.postToUi(new ConfigRefreshTask(this, miningItems, 0));
                    break;
                }
        }
    }

    /**
     * Builds the rows for one sample on the calling thread, then posts them. Unlike the other two
     * methods, nothing here checks activity, so activity, status.hashes and status.session must
     * all be non-null.
     */
    @Override
    public final void updateFromSample(app.miner.MinerStatus status) {
        switch (this.mode) {
            case 0:
                ArrayList details = new ArrayList();
                // Every rate goes through formatHashrate, and uptime is derived from
                // session.timestampStart by formatUptime.
                details.add(DetailItem.create(activity.getString(R.string.label_hashrate), MonitorController.formatHashrate(status.hashes.hashrate)));
                details.add(DetailItem.create(activity.getString(R.string.label_avg_hashrate_s), MonitorController.formatHashrate(status.hashes.avgHashrateShort)));
                details.add(DetailItem.create(activity.getString(R.string.label_avg_hashrate_m), MonitorController.formatHashrate(status.hashes.avgHashrateMedium)));
                details.add(DetailItem.create(activity.getString(R.string.label_avg_hashrate_l), MonitorController.formatHashrate(status.hashes.avgHashrateLong)));
                details.add(DetailItem.create(activity.getString(R.string.label_uptime), MonitorController.formatUptime(status.session.timestampStart)));
                // DetailsUpdateTask mode 0 fills the details view, shows runMode as status and
                // switches the background.
                this.postToUi(new DetailsUpdateTask(this, details, 0));
                break;
            case 1:
                ArrayList serverDetails = new ArrayList();
                // The server view adds the cluster address, label_shares taken from baking.left,
                // label_errors taken from baking.top, and the node count.
                serverDetails.add(DetailItem.create(activity.getString(R.string.label_cluster_ip), String.valueOf(status.cluster.serverIp)));
                serverDetails.add(DetailItem.create(activity.getString(R.string.label_cluster_port), String.valueOf(status.cluster.serverPort)));
                serverDetails.add(DetailItem.create(activity.getString(R.string.label_shares), String.valueOf(status.baking.left)));
                serverDetails.add(DetailItem.create(activity.getString(R.string.label_errors), String.valueOf(status.baking.top)));
                serverDetails.add(DetailItem.create(activity.getString(R.string.label_hashrate), MonitorController.formatHashrate(status.hashes.hashrate)));
                serverDetails.add(DetailItem.create(activity.getString(R.string.label_avg_hashrate_s), MonitorController.formatHashrate(status.hashes.avgHashrateShort)));
                serverDetails.add(DetailItem.create(activity.getString(R.string.label_avg_hashrate_m), MonitorController.formatHashrate(status.hashes.avgHashrateMedium)));
                serverDetails.add(DetailItem.create(activity.getString(R.string.label_avg_hashrate_l), MonitorController.formatHashrate(status.hashes.avgHashrateLong)));
                serverDetails.add(DetailItem.create(activity.getString(R.string.label_uptime), MonitorController.formatUptime(status.session.timestampStart)));
                serverDetails.add(DetailItem.create(activity.getString(R.string.label_nodes), String.valueOf(status.cluster.nodesCount)));
                // nodes must hold at least nodesCount entries. Labels number the nodes from 1.
                for (int i = 0; i < status.cluster.nodesCount; i++) {
                    // Each value reads as the node name followed by its maxFrequency, formatted as
                    // a hashrate, in parentheses.
                    serverDetails.add(DetailItem.create(activity.getString(R.string.node_label, i + 1), status.cluster.nodes[i].name + " (" + MonitorController.formatHashrate(status.cluster.nodes[i].maxFrequency) + ")"));
                }
                // ConfigUpdateTask mode 1 does the same as DetailsUpdateTask mode 0: details,
                // status and background.
                this.postToUi(new ConfigUpdateTask(this, serverDetails, 1));
                break;
            default:
                ArrayList miningDetails = new ArrayList();
                miningDetails.add(DetailItem.create(activity.getString(R.string.label_shares), String.valueOf(status.baking.left)));
                miningDetails.add(DetailItem.create(activity.getString(R.string.label_errors), String.valueOf(status.baking.top)));
                miningDetails.add(DetailItem.create(activity.getString(R.string.label_hashrate), MonitorController.formatHashrate(status.hashes.hashrate)));
                miningDetails.add(DetailItem.create(activity.getString(R.string.label_avg_hashrate_s), MonitorController.formatHashrate(status.hashes.avgHashrateShort)));
                miningDetails.add(DetailItem.create(activity.getString(R.string.label_avg_hashrate_m), MonitorController.formatHashrate(status.hashes.avgHashrateMedium)));
                miningDetails.add(DetailItem.create(activity.getString(R.string.label_avg_hashrate_l), MonitorController.formatHashrate(status.hashes.avgHashrateLong)));
                miningDetails.add(DetailItem.create(activity.getString(R.string.label_uptime), MonitorController.formatUptime(status.session.timestampStart)));
                // ConfigRefreshTask mode 1 likewise fills details, status and background.
                this.postToUi(new ConfigRefreshTask(this, miningDetails, 1));
        }
    }
}
