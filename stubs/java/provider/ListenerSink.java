// Stand-in for the library interface that takes a result listener.
package provider;

public interface ListenerSink {
    void setListener(ResultListener listener);
}
