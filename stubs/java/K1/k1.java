// Stand-in for Google measurement's screen tracker: w is the current screen, null when none.
package K1;

public final class k1 {
    public volatile g1_2 w;
}
