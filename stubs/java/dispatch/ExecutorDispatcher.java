// Stand-in for kotlinx.coroutines' ExecutorCoroutineDispatcher: dispatches blocks on its executor.
package dispatch;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }

    public void dispatch(Runnable block) {
        executor.execute(block);
    }
}
