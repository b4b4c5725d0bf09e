package detail;

/**
 * Maps a DetailItem type to the kind of view that shows it.
 */
public final class DetailKinds {
    /**
     * Type 1 gives 0 (label-value row), 2 gives 1 (text row), 3 gives 2 (table), anything else -1.
     */
    public static int typeOf(int type) {
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
        }
        return -1;
    }
}
