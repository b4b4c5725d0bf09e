// Stand-in for the minified FragmentManager internals the library parts read.
package androidx.fragment.app;

import java.util.ArrayDeque;

import fragments.FragmentRegistry;

public abstract class H_2 {
    // C queues the launched permission requests; c is the fragment store.
    public final ArrayDeque<E_2> C = new ArrayDeque<>();
    public final FragmentRegistry c = new FragmentRegistry();

    // Dispatch the options menu's item selection and its closing.
    public abstract boolean o();

    public abstract void s();
}
