// Stand-in for the UMP consent SDK's background executor: runs each task at once on the calling thread.
package G1;

import java.util.concurrent.Executor;

public final class y_2 implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
