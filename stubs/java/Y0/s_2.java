// Stand-in for the Mobile Ads SDK's client singleton (d), whose flag reader (c) gives each flag its default value.
package Y0;

import com.google.android.gms.internal.ads.U7;

public final class s_2 {
    public static final s_2 d = new s_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(U7 flag) {
            return flag.defaultValue;
        }
    }
}
