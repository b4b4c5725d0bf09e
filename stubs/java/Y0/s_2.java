// Stand-in for the Mobile Ads SDK's client singleton (d), whose flag reader (c) gives each flag its default value.
package Y0;

import com.google.android.gms.internal.ads.Flag;

public final class s_2 {
    public static final s_2 d = new s_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Flag flag) {
            return flag.defaultValue;
        }
    }
}
