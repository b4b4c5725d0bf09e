// Stand-in for the Mobile Ads SDK's flag: a key and its default value.
package flags;

public final class Flag {
    public final String key;
    public final Object defaultValue;

    public Flag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
