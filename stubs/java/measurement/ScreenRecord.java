// Stand-in for Google measurement's current-screen record: the two strings a and b.
package measurement;

public final class ScreenRecord {
    public final String a;
    public final String b;

    public ScreenRecord(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
