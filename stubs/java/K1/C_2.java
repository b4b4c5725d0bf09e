// Stand-in for the UMP consent SDK's consent request parameters.
package K1;

public final class C_2 {
    public C_2(int kind) {
    }
}
