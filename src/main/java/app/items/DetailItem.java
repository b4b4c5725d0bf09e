package app.items;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the monitor's details view. type 1 is a label-value row, 2 a line of text and 3 a
 * table of headers and rows.
 */
public final class DetailItem {
    public int type;
    public String label;
    public String value;
    public String text;
    public List headers;
    public ArrayList rows;

    public static DetailItem create(String label, String value) {
        DetailItem item = new DetailItem();
        item.type = 1;
        item.label = label;
        item.value = value;
        return item;
    }
}
