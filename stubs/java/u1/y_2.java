// Stand-in for Google Play services' Preconditions.
package u1;

import android.text.TextUtils;

public final class y_2 {
    /** checkNotEmpty */
    public static String e(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** checkNotNull */
    public static <T> T h(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** checkState */
    public static void j(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
