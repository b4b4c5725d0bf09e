// Stand-in for Google measurement's component base: a part of the service that knows its host.
package K1;

public class C0_2 {
    public final Object u;

    public C0_2(Object host) {
        this.u = host;
    }
}
