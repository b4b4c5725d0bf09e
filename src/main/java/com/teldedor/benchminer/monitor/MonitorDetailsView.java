/*
 * A scrollable panel that renders detail items, each as one of three row kinds chosen by
 * DetailKinds.typeOf on the item's type. Kind 0 is a label/value row, kind 1 is a single text row,
 * and kind 2 is a table built from headers and rows. Each setDetails call rebuilds the panel from
 * scratch, in list order.
 */
package com.teldedor.benchminer.monitor;

import app.items.DetailItem;

import app.ui.views.KeyValueRow;
import app.ui.views.TableView;
import app.ui.views.TextRow;

import detail.DetailKinds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

public class MonitorDetailsView extends ScrollView {
    public final LinearLayout container;

    public MonitorDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        // These padding values are raw pixels, not dp.
        this.container.setPadding(16, 0, 16, 16);
        // Fills the width and wraps the height. This view has bottom padding and no top
        // padding.
        addView(this.container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDetails(List<DetailItem> items) {
        ViewGroup container = this.container;
        // Clearing first makes each call a full replace; an empty list leaves the panel blank.
        container.removeAllViews();
        for (DetailItem item : items) {
            // A kind other than 0, 1 or 2 matches no case, so that item adds no view and the panel
            // can show fewer rows than the list has.
            switch (DetailKinds.typeOf(item.type)) {
                case 0:
                    KeyValueRow row = new KeyValueRow(getContext());
                    row.labelView.setText(item.label);
                    row.valueView.setText(item.value);
                    container.addView(row);
                    break;
                case 1:
                    TextRow textRow = new TextRow(getContext());
                    textRow.setText(item.text);
                    container.addView(textRow);
                    break;
                case 2:
                    TableView tableView = new TableView(getContext());
                    // Tables use only the headers and rows fields; the label, value and text
                    // fields of the item are ignored here.
                    tableView.populateRows(item.headers, item.rows);
                    container.addView(tableView);
                    break;
            }
        }
    }
}
