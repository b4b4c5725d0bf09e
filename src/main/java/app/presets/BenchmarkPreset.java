package app.presets;

/**
 * One mining preset as PresetStore saves it. A preset without a title is a blank slot: it is empty,
 * sorted to the end of the store and hidden from the selector.
 */
public final class BenchmarkPreset {
    public String title;
    public String algorithm;
    public String pool;
    public String wallet;
    public String worker;
    public String password;

    public BenchmarkPreset() {
        this(0);
    }

    /**
     * The argument is not used; PresetStore passes 0 and then sets every field.
     */
    public BenchmarkPreset(int unused) {
        title = "";
        algorithm = "";
        pool = "";
        wallet = "";
        worker = "";
        password = "";
    }

    public boolean isEmpty() {
        return title == null || title.trim().isEmpty();
    }

    public boolean isHidden() {
        return isEmpty();
    }
}
