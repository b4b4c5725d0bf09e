package util;

import android.widget.TextView;

import com.teldedor.benchminer.ui.MainActivity;

/**
 * Helpers of the main screen's header: version ranking and the website line.
 */
public final class InputFilters {

    /**
     * Compares dotted versions part by part as numbers, a missing part counting as 0, so 1.10
     * ranks above 1.9. Returns a negative number, zero or a positive number.
     */
    public static int compareVersions(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int diff = Long.compare(partNumber(partsA, i), partNumber(partsB, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long partNumber(String[] parts, int index) {
        // Non-digits such as a "-beta" suffix are ignored.
        String digits = index < parts.length ? parts[index].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * Makes the website line open the main screen's website dialog when tapped.
     */
    public static void applyFilters(TextView view) {
        view.setOnClickListener(v -> ((MainActivity) v.getContext()).showWebsiteDialog());
    }
}
