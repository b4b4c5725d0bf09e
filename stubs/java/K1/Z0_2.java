// Stand-in for Google measurement's in-app API interface (the calls AnalyticsManagerImpl serves).
package K1;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface Z0_2 {
    List X(String origin, String name);

    void Y(Bundle bundle);

    int a0(String name);

    void b0(String adUnitId);

    void c0(String origin, String name, Bundle bundle);

    String d();

    void d0(String origin, String name, Bundle bundle);

    String e();

    Map e0(String origin, String name, boolean includeInternal);

    void f0(String adUnitId);

    String h();

    String k();

    long m();
}
