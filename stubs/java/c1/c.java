// Stand-in for the Mobile Ads SDK's two background executors.
package c1;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class c {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
