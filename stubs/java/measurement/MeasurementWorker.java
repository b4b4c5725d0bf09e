// Stand-in for Google measurement's worker: one background thread that tasks are run and awaited on.
package measurement;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementWorker {
    private volatile Thread thread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread worker = new Thread(runnable, "Measurement Worker");
        worker.setDaemon(true);
        thread = worker;
        return worker;
    });

    /** True on the worker thread. */
    public boolean isWorkerThread() {
        return Thread.currentThread() == thread;
    }

    /** The task must set the reference and notify it while holding its lock. */
    public void runAndWait(AtomicReference reference, long timeoutMillis, String name, Runnable task) {
        synchronized (reference) {
            executor.execute(task);
            try {
                reference.wait(timeoutMillis);
            } catch (InterruptedException e) {
                Log.w("FA", "Interrupted waiting for " + name);
            }
        }
    }
}
