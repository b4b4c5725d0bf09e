// Stand-in for RecyclerView.LayoutParams with its (package-private) decoration insets.
package recycler;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class ItemLayoutParams extends RecyclerView.LayoutParams {
    public final Rect decorInsets = new Rect();

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
