// Stand-in for the UMP consent SDK's background executor: runs each task at once on the calling thread.
package consent;

import java.util.concurrent.Executor;

public final class BackgroundExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
