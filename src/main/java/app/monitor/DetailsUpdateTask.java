package app.monitor;

import com.teldedor.benchminer.R;

import java.util.ArrayList;

/**
 * Runnable that both presenters post to apply prepared rows. Mode 0 fills the details view,
 * shows runMode as status and changes the background. Any other mode fills only the config view,
 * which is the reverse of ConfigUpdateTask.
 */
public final class DetailsUpdateTask implements Runnable {
    public final MonitorController presenter;
    public final ArrayList items;
    public final int mode;

    public DetailsUpdateTask(MonitorController presenter, ArrayList items, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.presenter.detailsView.setDetails(this.items);
                this.presenter.statusView.setModeStatus(this.presenter.runMode);
                this.presenter.activity.setContentBackground(R.drawable.monitor_background);
                break;
            default:
                this.presenter.configView.setConfig(this.items);
        }
    }
}
