// Stand-in for a cancellation signal's listener.
package cancellation;

public interface CancelListener {
    void onCancel();
}
