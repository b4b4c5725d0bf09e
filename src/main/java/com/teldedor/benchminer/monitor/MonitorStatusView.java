/*
 * A status panel for a running job. It has a header row holding a one-line main text, a small
 * spinning indicator and a stop button, above a three-line sub text. Callers set the text through
 * setModeStatus, setProgressStatus or the two raw setters, and setProgressStatus also formats the
 * time left. Stop button clicks go to a ClickHandler bound to this view, while the StopListener
 * given to setOnStopButtonClickListener is kept in stopListener.
 */
package com.teldedor.benchminer.monitor;

import app.ui.actions.ClickHandler;
import ui.StopListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldedor.benchminer.R;

public class MonitorStatusView extends LinearLayout {
    public final TextView mainText;
    public final ProgressBar progressBar;
    public final Button stopButton;

    public boolean stopping = false;

    public final TextView subText;

    public StopListener stopListener;

    /**
     * Maps a run mode code to its display label; any other value yields Processing, and a null
     * mode throws because switching on a null String does.
     */
    public static String modeLabel(String mode) {
        switch (mode) {
            case "BENCH":
                return "Benchmarking";
            case "MINING":
                return "Mining";
            case "CLUSTER_SERVER":
                return "Cluster Server";
            case "CLUSTER_NODE":
                return "Cluster Node";
        }
        return "Processing";
    }

    public final int dpToPx(int dp) {
        // Scales by screen density and rounds to the nearest pixel; for example, 16 dp at density
        // 2.75 is 44 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public MonitorStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
        setBackgroundResource(R.drawable.status_panel);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout headerRow = new LinearLayout(context);
        headerRow.setOrientation(HORIZONTAL);
        headerRow.setGravity(Gravity.CENTER_VERTICAL);
        headerRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // These params, with 4 dp above and 8 dp below, are the ones the header row ends up with,
        // since they are set last.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerParams.setMargins(0, dpToPx(4), 0, dpToPx(8));
        headerRow.setLayoutParams(headerParams);

        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(HORIZONTAL);
        textColumn.setGravity(Gravity.CENTER_VERTICAL);
        // A width of 0 with weight 1 gives the text and spinner all header space left over after
        // the fixed 24 dp stop button.
        textColumn.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

        mainText = new TextView(context);
        mainText.setTextAppearance(getContext(), R.style.TextAppearance_BenchMiner_Main);
        mainText.setMaxLines(1);
        mainText.setEllipsize(TextUtils.TruncateAt.END);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // Indeterminate, so it only shows that work is ongoing, not how far it has got.
        progressBar.setIndeterminate(true);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(dpToPx(24), dpToPx(24));
        progressParams.setMargins(dpToPx(8), 0, dpToPx(8), 0);
        progressBar.setLayoutParams(progressParams);
        progressBar.setVisibility(View.VISIBLE);

        textColumn.addView(mainText);
        textColumn.addView(progressBar);

        stopButton = new Button(context);
        // The button has no label; its look comes entirely from the stop_button drawable at 24 dp
        // square.
        stopButton.setText("");
        stopButton.setAllCaps(false);
        stopButton.setPadding(0, 0, 0, 0);
        stopButton.setLayoutParams(new LayoutParams(dpToPx(24), dpToPx(24)));
        stopping = false;
        stopButton.setBackgroundResource(R.drawable.stop_button);
        // Clicks go to a ClickHandler given this view, not straight to stopListener.
        stopButton.setOnClickListener(new ClickHandler(0, this));

        headerRow.addView(textColumn);
        headerRow.addView(stopButton);

        subText = new TextView(context);
        subText.setTextAppearance(getContext(), R.style.TextAppearance_BenchMiner_Sub);
        subText.setTextColor(context.getColor(R.color.status_sub_text));
        subText.setPadding(0, dpToPx(8), 0, 0);
        // With min and max both set to 3, the sub text keeps the same height whether it is empty
        // or long, so the panel does not jump as status changes.
        subText.setMinLines(3);
        subText.setMaxLines(3);
        subText.setEllipsize(TextUtils.TruncateAt.END);
        subText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(headerRow);
        addView(subText);
    }

    public final void setModeStatus(String mode) {
        setMainStatus(this.getContext().getString(R.string.mode_status,
                modeLabel(mode)));
        // Clears the sub text so that progress text from an earlier call does not linger under the
        // new mode label.
        setSubStatus("");
    }

    public final void setProgressStatus(final int entryNumber, final int entryCount, final int secondsLeft) {
        setMainStatus(this.getContext().getString(R.string.progress_main, entryNumber, entryCount));

        // Negative time is clamped to 0. For example, 125 s gives 2 minutes and 5 seconds, shown
        // as 2m 5s, while 45 s has no whole minute and is shown as 45s.
        int seconds = Math.max(secondsLeft, 0);
        int minutes = seconds / 60;
        int secondsOfMinute = seconds % 60;
        String timeString = (minutes > 0 ? String.format("%dm %ds", minutes, secondsOfMinute) :
                String.format("%ds", seconds));
        setSubStatus(this.getContext().getString(R.string.progress_sub, timeString));
    }
    public void setMainStatus(final String text) {
        this.mainText.setText(text);
    }

    public void setSubStatus(final String text) {
        this.subText.setText(text);
    }

    public void setOnStopButtonClickListener(StopListener listener) {
        this.stopListener = listener;
    }
}
