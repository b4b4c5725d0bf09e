/*
 * Hosts a monitoring screen whose behaviour is chosen by the RUN_MODE intent extra. onCreate sets
 * up an edge-to-edge layout, keeps the screen on and finds the config, status and details panels.
 * It then builds one controller for the mode: a ResultSubmitPresenter for BENCH, or a
 * LaunchConfigPresenter for the other three modes, each given all three panels. The controller's
 * pollThread is then started with a MonitorTaskRunnable. Pressing back stops the controller's
 * monitoring before the usual back handling runs.
 */
package com.teldedor.benchminer.monitor;

import ui.InsetsListener;

import app.monitor.LaunchConfigPresenter;
import app.monitor.MonitorController;
import app.monitor.MonitorTaskRunnable;
import app.monitor.ResultSubmitPresenter;

import actions.StopHandler;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.teldedor.benchminer.R;

import java.util.ArrayList;

public class MonitorActivity extends AppCompatActivity {

    public MonitorConfigView configView;

    public MonitorStatusView statusView;

    public MonitorDetailsView detailsView;

    /**
     * Used as the starting index of the benchmark controller.
     */
    public static final int defaultValue = 0;

    public MonitorController monitorTask;

    @Override
    public final void onBackPressed() {
        // monitorTask is null when RUN_MODE matched no case, so back then just closes the screen.
        if (this.monitorTask != null) {
            this.monitorTask.stopMonitor();
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_monitor);
        View contentView = findViewById(R.id.monitorContent);
        // The content view's layout padding is handed to the listener as its starting values
        // before any insets arrive.
        InsetsListener insetsListener = new InsetsListener(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), contentView.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(contentView, insetsListener);

        // This flag applies only while this window is shown, and it keeps the display awake during
        // long runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.configView = (MonitorConfigView) findViewById(R.id.configView);
        this.statusView = (MonitorStatusView) findViewById(R.id.statusView);
        this.detailsView = (MonitorDetailsView) findViewById(R.id.detailsView);

        this.statusView.setOnStopButtonClickListener(new StopHandler(2, this));

        MonitorController controller = null;
        // getStringExtra returns null when RUN_MODE is absent, and switching on a null String
        // throws NullPointerException, so callers must always set it. An unknown value leaves
        // controller null, and no thread starts.
        switch (getIntent().getStringExtra("RUN_MODE")) {
            case "BENCH":
                ResultSubmitPresenter benchController = new ResultSubmitPresenter(this, this.configView, this.statusView, this.detailsView);
                benchController.index = defaultValue;
                if (benchController.activity != null) {
                    // When the activity is set, an absent BENCHMARK_SET extra becomes an empty
                    // list, so the controller never gets a null list from here.
                    benchController.benchmarks = (ArrayList) benchController.activity.getIntent().getSerializableExtra("BENCHMARK_SET");
                    if (benchController.benchmarks == null) {
                        benchController.benchmarks = new ArrayList<>();
                    }
                }
                benchController.runMode = "BENCH";
                controller = benchController;
                break;
            case "MINING":
                // The last argument (2, 1 or 0) and runMode are the only things that differ
                // between the three launch modes.
                controller = new LaunchConfigPresenter(this, this.configView, this.statusView, this.detailsView, 2);
                controller.runMode = "MINING";
                break;
            case "CLUSTER_SERVER":
                controller = new LaunchConfigPresenter(this, this.configView, this.statusView, this.detailsView, 1);
                controller.runMode = "CLUSTER_SERVER";
                break;
            case "CLUSTER_NODE":
                controller = new LaunchConfigPresenter(this, this.configView, this.statusView, this.detailsView, 0);
                controller.runMode = "CLUSTER_NODE";
                break;
        }
        this.monitorTask = controller;
        if (this.monitorTask != null) {
            // The thread is stored on the controller before it starts, so the field is already set
            // when the thread runs.
            this.monitorTask.pollThread = new Thread(new MonitorTaskRunnable(controller, 1));
            this.monitorTask.pollThread.start();
        }
    }

    /**
     * Swaps the drawable behind the whole content area, which is the same view the insets listener
     * was attached to.
     */
    public final void setContentBackground(int resId) {
        findViewById(R.id.monitorContent).setBackgroundResource(resId);
    }
}
