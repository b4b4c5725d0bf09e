// Stand-in for the minified fragment special-effects operation: a() cancels it.
package androidx.fragment.app;

public interface T_2 {
    void a();
}
