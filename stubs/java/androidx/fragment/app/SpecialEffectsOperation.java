// Stand-in for the minified fragment special-effects operation: cancel() cancels it.
package androidx.fragment.app;

public interface SpecialEffectsOperation {
    void cancel();
}
