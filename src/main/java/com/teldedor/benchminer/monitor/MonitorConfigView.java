/*
 * A scrollable panel that shows configuration entries as label/value rows. The constructor builds
 * one vertical inner layout, and each setConfig call clears it and adds one KeyValueRow per item,
 * in list order.
 */
package com.teldedor.benchminer.monitor;

import app.items.ConfigItem;

import app.ui.views.KeyValueRow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

public class MonitorConfigView extends ScrollView {
    public final LinearLayout container;

    public MonitorConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not dp, and the bottom side gets none.
        this.container.setPadding(16, 16, 16, 0);
        // Fills the width and wraps the height, so rows stack and scroll vertically.
        addView(this.container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setConfig(List<ConfigItem> items) {
        ViewGroup container = this.container;
        // Clearing first makes each call a full replace rather than an append; an empty list
        // leaves the panel blank.
        container.removeAllViews();
        for (ConfigItem item : items) {
            KeyValueRow row = new KeyValueRow(getContext());
            row.labelView.setText(item.label);
            row.valueView.setText(item.value);
            container.addView(row);
        }
    }
}
