// Stand-in for the minified FragmentManager's launched-request record: u is the fragment's id,
// v the request code.
package androidx.fragment.app;

public final class E_2 {
    public final String u;
    public final int v;

    public E_2(String who, int requestCode) {
        this.u = who;
        this.v = requestCode;
    }
}
