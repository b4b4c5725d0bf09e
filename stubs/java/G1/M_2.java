// Stand-in for the UMP consent SDK's provider of the consent information.
package G1;

public final class M_2 {
    private final Object value;

    public M_2(Object value) {
        this.value = value;
    }

    public Object a_4() {
        return value;
    }
}
