// Stand-in for the minified FragmentManager's launched-request record: u is the fragment's id.
package androidx.fragment.app;

public final class E_2 {
    public final String u;

    public E_2(String who) {
        this.u = who;
    }
}
