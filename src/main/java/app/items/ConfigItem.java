package app.items;

/**
 * One label-value row of the monitor's config view.
 */
public final class ConfigItem {
    public final String label;
    public final String value;

    public ConfigItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
