/*
 * Shows a table that is rebuilt from lists on each populateRows call. populateRows clears the
 * TableLayout, adds one header row of label-styled cells, then adds one row of value-styled cells
 * per inner list, with every cell made by createCell. All columns stretch to share the width.
 */
package app.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.teldedor.benchminer.R;

import java.util.ArrayList;
import java.util.List;

public final class TableView extends LinearLayout {
    public final TableLayout tableLayout;

    public TableView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        tableLayout = new TableLayout(context);
        tableLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        tableLayout.setStretchAllColumns(true);
        addView(tableLayout);
    }

    private void setHeaderRow(List<String> headers) {
        TableRow row = new TableRow(getContext());
        for (String header : headers) {
            row.addView(createCell(header, true));
        }
        tableLayout.addView(row);
    }

    public final TextView createCell(String text, boolean isHeader) {
        TextView cell = new TextView(getContext());
        if (isHeader) {
            cell.setTextAppearance(getContext(), R.style.TextAppearance_BenchMiner_Label);
        } else {
            cell.setTextAppearance(getContext(), R.style.TextAppearance_BenchMiner_Value);
        }
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setMaxLines(1);
        // Each side gets 2 dp converted to pixels, for example 6 px at density 3.
        cell.setPadding(getCellPadding(), getCellPadding(), getCellPadding(), getCellPadding());
        return cell;
    }

    public final int getCellPadding() {
        return Math.round(2 * getResources().getDisplayMetrics().density);
    }

    public final void populateRows(List headers, ArrayList data) {
        // Clearing first makes repeated calls replace the table instead of appending to it.
        tableLayout.removeAllViews();

        setHeaderRow(headers);

        for (Object rowObj : data) {
            // Each element of data must be a List of strings. Rows may differ in length from the
            // header, and an empty inner list adds an empty row.
            List<String> rowData = (List<String>) rowObj;
            TableRow row = new TableRow(getContext());

            for (String cell : rowData) {
                row.addView(createCell(cell, false));
            }

            tableLayout.addView(row);
        }
    }
}
