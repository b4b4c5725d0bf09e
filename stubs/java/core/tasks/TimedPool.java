// Stand-in for OkHttp's RealConnectionPool: hands on to a served okhttp3.ConnectionPool.
package core.tasks;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

import scheduling.SharedRunner;

public final class TimedPool {
    public final SharedRunner runner;
    public final ConnectionPool pool;

    public TimedPool(SharedRunner runner, TimeUnit unit) {
        this.runner = runner;
        this.pool = new ConnectionPool(5, 5, unit);
    }
}
