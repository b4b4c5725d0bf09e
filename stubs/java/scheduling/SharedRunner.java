// Stand-in for OkHttp's shared TaskRunner instance.
package scheduling;

public final class SharedRunner {
    public static final SharedRunner instance = new SharedRunner();
}
