// Stand-in for the minified LayoutManager internals, handing on to a served LayoutManager.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutHelper {
    public final RecyclerView.LayoutManager manager;
    public int width;

    public LayoutHelper(RecyclerView.LayoutManager manager) {
        this.manager = manager;
        this.width = manager.getWidth();
    }

    public View childAt(int index) {
        return manager.getChildAt(index);
    }

    public int paddingLeft() {
        return manager.getPaddingLeft();
    }

    public int paddingRight() {
        return manager.getPaddingRight();
    }
}
