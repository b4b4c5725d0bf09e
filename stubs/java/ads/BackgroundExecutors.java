// Stand-in for the Mobile Ads SDK's two background executors.
package ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
