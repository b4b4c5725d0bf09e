// Stand-in for the minified FragmentManager internals the library parts read.
package androidx.fragment.app;

import java.util.ArrayDeque;

import fragments.FragmentRegistry;

public abstract class FragmentManagerInternals {
    // The launched permission requests, oldest first, and the fragment store.
    public final ArrayDeque<LaunchedFragmentInfo> launchedFragments = new ArrayDeque<>();
    public final FragmentRegistry fragmentStore = new FragmentRegistry();

    // Dispatch the options menu's item selection and its preparing.
    public abstract boolean dispatchOptionsItemSelected();

    public abstract void dispatchPrepareOptionsMenu();
}
