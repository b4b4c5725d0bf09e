// Stand-in for the Mobile Ads SDK's flag: a key and its default value.
package com.google.android.gms.internal.ads;

public final class Flag {
    public final String key;
    public final Object defaultValue;

    public Flag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
