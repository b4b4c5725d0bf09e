// Stand-in for the minified FragmentStore: active fragments by id.
package fragments;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public final class FragmentRegistry {
    public final HashMap<String, Fragment> active = new HashMap<>();

    public Fragment findActive(String who) {
        return active.get(who);
    }
}
