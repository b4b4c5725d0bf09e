// Stand-in for Google measurement's user property: a name and a value.
package K1;

public final class U1_2 {
    public final String v;
    public final Object value;

    public U1_2(String name, Object value) {
        this.v = name;
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
