// Stand-in for the minified FragmentManager's launched-request record: who is the fragment's id,
// requestCode the request code.
package androidx.fragment.app;

public final class LaunchedFragmentInfo {
    public final String who;
    public final int requestCode;

    public LaunchedFragmentInfo(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
