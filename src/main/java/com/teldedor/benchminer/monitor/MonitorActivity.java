package com.teldedor.benchminer.monitor;

import K.D_2;
import K.M_2;

import ui.InsetsListener;

import app.monitor.LaunchConfigPresenter;
import app.monitor.MonitorController;
import app.monitor.MonitorTaskRunnable;
import app.monitor.ResultSubmitPresenter;

import Z2.l_2;

import a3.e_2;

import action.StopHandler;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.A_2;
import androidx.activity.B_2;
import androidx.activity.m_2;
import androidx.activity.n_2;
import androidx.activity.o_2;
import androidx.activity.p_2;
import androidx.activity.q_2;

import com.teldedor.benchminer.R;

import com.google.android.gms.internal.measurement.e2_2;

import e.h_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Runs one monitored job chosen by the RUN_MODE extra and shows its config, status and details.
 */
public class MonitorActivity extends h_2 {

    public MonitorConfigView configView;

    public MonitorStatusView statusView;

    public MonitorDetailsView detailsView;

    public static final int defaultValue = 0;

    public MonitorController monitorTask;

    @Override
    public final void onBackPressed() {
        // monitorTask is null when the mode was not recognized, so polling is stopped only when
        // something was started.
        if (this.monitorTask != null) {
            this.monitorTask.stopMonitor();
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        q_2 edgeToEdge;
        super.onCreate(bundle);

        e2_2.q(getWindow(), false);

        l_2 darkModeDetector = A_2.v;
        B_2 statusBarStyle = new B_2(0, 0, darkModeDetector);
        int darkScrim = m_2.b;
        int lightScrim = m_2.a;
        B_2 navigationBarStyle = new B_2(lightScrim, darkScrim, darkModeDetector);
        final View view = getWindow().getDecorView();
        e_2.d(view, "window.decorView");
        Resources resources = view.getResources();
        e_2.d(resources, "view.resources");
        // Both bar styles use the same dark-mode check against the decor view's resources.
        boolean statusBarDark = ((Boolean) darkModeDetector.c(resources)).booleanValue();
        Resources resources2 = view.getResources();
        e_2.d(resources2, "view.resources");
        boolean navigationBarDark = ((Boolean) darkModeDetector.c(resources2)).booleanValue();

        // The edge-to-edge variant is chosen by API level: one for 29 and up, one for 26 to 28,
        // and one for older versions.
        if (Build.VERSION.SDK_INT >= 29) {
            edgeToEdge = new p_2();
        } else if (Build.VERSION.SDK_INT >= 26) {
            edgeToEdge = new o_2();
        } else {
            edgeToEdge = new n_2();
        }
        Window window = getWindow();
        e_2.d(window, "window");
        edgeToEdge.a(statusBarStyle, navigationBarStyle, window, view, statusBarDark, navigationBarDark);

        setContentView(2131427357);
        View contentView = findViewById(R.id.monitorContent);
        // The content view's padding is captured before any insets are applied and handed to the
        // listener.
        InsetsListener insetsListener = new InsetsListener(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), contentView.getPaddingBottom());
        WeakHashMap weakHashMap = M_2.a;
        D_2.l(contentView, insetsListener);

        // Keeps the display awake while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.configView = (MonitorConfigView) findViewById(R.id.configView);
        this.statusView = (MonitorStatusView) findViewById(R.id.statusView);
        this.detailsView = (MonitorDetailsView) findViewById(R.id.detailsView);

        this.statusView.setOnStopButtonClickListener(new StopHandler(2, this));

        MonitorController controller = null;
        // Switching on a null string throws, so the RUN_MODE extra must be present. An unknown
        // mode leaves the controller null, and no poll thread starts.
        switch (getIntent().getStringExtra("RUN_MODE")) {
            case "BENCH":
                ResultSubmitPresenter benchController = new ResultSubmitPresenter(this, this.configView, this.statusView, this.detailsView);
                benchController.index = defaultValue;
                if (benchController.activity != null) {
                    benchController.benchmarks = (ArrayList) benchController.activity.getIntent().getSerializableExtra("BENCHMARK_SET");
                    // A missing BENCHMARK_SET becomes an empty list, so benchmarks is never null
                    // here.
                    if (benchController.benchmarks == null) {
                        benchController.benchmarks = new ArrayList<>();
                    }
                }
                benchController.coinName = "BENCH";
                controller = benchController;
                break;
            case "MINING":
                // The last argument picks the variant: 2 for mining, 1 for cluster server and 0
                // for cluster node.
                controller = new LaunchConfigPresenter(this, this.configView, this.statusView, this.detailsView, 2);
                controller.coinName = "MINING";
                break;
            case "CLUSTER_SERVER":
                controller = new LaunchConfigPresenter(this, this.configView, this.statusView, this.detailsView, 1);
                controller.coinName = "CLUSTER_SERVER";
                break;
            case "CLUSTER_NODE":
                controller = new LaunchConfigPresenter(this, this.configView, this.statusView, this.detailsView, 0);
                controller.coinName = "CLUSTER_NODE";
                break;
        }
        this.monitorTask = controller;
        if (this.monitorTask != null) {
            // The thread is stored on the controller before it starts.
            this.monitorTask.pollThread = new Thread(new MonitorTaskRunnable(controller, 1));
            this.monitorTask.pollThread.start();
        }
    }

    public final void setContentBackground(int i) {
        findViewById(R.id.monitorContent).setBackgroundResource(i);
    }
}
