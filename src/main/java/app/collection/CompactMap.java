package app.collection;

import androidx.collection.SimpleArrayMap;

/**
 * A small map kept in two sorted arrays; equals, hashCode and toString compare and show entries.
 */
public final class CompactMap extends SimpleArrayMap<Object, Object> {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
