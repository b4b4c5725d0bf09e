package app.monitor;

import android.os.Handler;
import android.os.Looper;

import app.miner.MinerStatus;

import com.teldedor.benchminer.R;
import com.teldedor.benchminer.core.NativeInterface;
import com.teldedor.benchminer.monitor.MonitorActivity;
import com.teldedor.benchminer.monitor.MonitorConfigView;
import com.teldedor.benchminer.monitor.MonitorDetailsView;
import com.teldedor.benchminer.monitor.MonitorStatusView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Runs the engine on the poll thread and feeds its reports to the monitor screen. Each run gets a
 * fresh NativeInterface, so settings of one run never carry into the next.
 */
public abstract class MonitorController {
    public final MonitorActivity activity;
    public final MonitorConfigView configView;
    public final MonitorStatusView statusView;
    public final MonitorDetailsView detailsView;
    public String runMode;
    public Thread pollThread;
    public NativeInterface nativeInterface = new NativeInterface();
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public int pollIntervalMs = 1000;
    /**
     * The final report of each run, in run order; null where a run gave no readable report.
     */
    public final ArrayList samples = new ArrayList();
    public volatile boolean stopped = false;

    public MonitorController(MonitorActivity activity, MonitorConfigView configView, MonitorStatusView statusView,
                             MonitorDetailsView detailsView) {
        this.activity = activity;
        this.configView = configView;
        this.statusView = statusView;
        this.detailsView = detailsView;
    }

    public final void postToUi(Runnable runnable) {
        this.uiHandler.post(runnable);
    }

    /**
     * Ends the running engine session and the loop; no further run starts.
     */
    public final void stopMonitor() {
        this.stopped = true;
        NativeInterface.stopBakery();
    }

    /**
     * Whole hashes per second below 1000, otherwise two decimals with K, M, G or T.
     */
    public static String formatHashrate(long hashrate) {
        if (hashrate < 1000) {
            return hashrate + " H/s";
        }
        String[] units = {"K", "M", "G", "T"};
        double value = hashrate;
        int unit = -1;
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        return String.format(Locale.US, "%.2f %sH/s", value, units[unit]);
    }

    /**
     * Time since the given epoch second as hours:minutes:seconds; a start in the future gives 0.
     */
    public static String formatUptime(long startEpochSeconds) {
        long seconds = Math.max(0, System.currentTimeMillis() / 1000 - startEpochSeconds);
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public abstract void initNative();

    public abstract void setupViews();

    public abstract void updateFromSample(MinerStatus status);

    /**
     * Wait before the first poll of a run.
     */
    public int getPollDelay() {
        return this.pollIntervalMs;
    }

    /**
     * Told the final report of a run (null if unreadable); false makes the loop call showError.
     * A readable report's description, the engine's reason for the end, goes to the status view.
     */
    public boolean processSample(MinerStatus status) {
        if (status != null) {
            postToUi(() -> this.statusView.setSubStatus(status.session.statusDescription));
        }
        return status != null;
    }

    public void onMonitorStopped() {
    }

    public void pollStatus() {
        // A report that cannot be read or shown is skipped; the next poll tries again.
        try {
            MinerStatus status = MinerStatus.parse(NativeInterface.reportBakery());
            if (status != null && status.session != null) {
                updateFromSample(status);
            }
        } catch (Exception e) {}
    }

    public void showError() {
        postToUi(() -> this.statusView.setSubStatus(this.activity.getString(R.string.monitor_no_report)));
    }

    public boolean shouldRetry() {
        return false;
    }

    public void resetState() {
    }

    /**
     * The loop MonitorTaskRunnable runs on pollThread. runBakery blocks until the session ends, so
     * it runs on its own thread while this one polls; the loop goes on while shouldRetry says so
     * and nobody stopped it.
     */
    public final void runLoop() {
        do {
            this.nativeInterface = new NativeInterface();
            resetState();
            initNative();
            setupViews();
            final NativeInterface engine = this.nativeInterface;
            final String[] result = new String[1];
            Thread engineThread = new Thread(() -> result[0] = engine.runBakery());
            engineThread.start();
            try {
                engineThread.join(getPollDelay());
                while (engineThread.isAlive()) {
                    // A stop that came before the session started did not reach the engine.
                    if (this.stopped) {
                        NativeInterface.stopBakery();
                    }
                    pollStatus();
                    engineThread.join(this.pollIntervalMs);
                }
            } catch (InterruptedException e) {
                stopMonitor();
            }
            MinerStatus last = result[0] == null ? null : MinerStatus.parse(result[0]);
            this.samples.add(last);
            if (!processSample(last)) {
                showError();
            }
        } while (shouldRetry() && !this.stopped);
        onMonitorStopped();
    }
}
