// Stand-in for Google measurement's service: its components and the checks that they exist.
package K1;

import java.time.Clock;

public final class v0_2 {
    public final Y_2 z = new Y_2();
    public final t0_2 A = new t0_2();
    public final W1_2 C = new W1_2();
    public final Clock E = Clock.systemUTC();
    public final k1 F = new k1();
    public final Y0_2 G = new Y0_2(this);
    public final z_2 H = new z_2();

    public static void i(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void j(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void k(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void l(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
