// Stand-in for Google measurement's current-screen record: the two strings a and b.
package K1;

public final class g1_2 {
    public final String a;
    public final String b;

    public g1_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
