// Stand-in for the minified FragmentManager's menu provider: a is its fragment manager.
package androidx.fragment.app;

public final class A_2 {
    public final H_2 a;

    public A_2(H_2 a) {
        this.a = a;
    }
}
