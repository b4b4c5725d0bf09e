// Stand-in for the minified FragmentManager's menu provider: fragmentManager is its fragment manager.
package androidx.fragment.app;

public final class FragmentMenuProvider {
    public final FragmentManagerInternals fragmentManager;

    public FragmentMenuProvider(FragmentManagerInternals fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
