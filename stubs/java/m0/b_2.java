// Stand-in for the minified program type passed to l0.c.a: no members are used.
package m0;

public final class b_2 {
}
