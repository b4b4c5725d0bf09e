// Stand-in for Google measurement's component base: a part of the service that knows its host.
package measurement;

public class MeasurementComponent {
    public final Object host;

    public MeasurementComponent(Object host) {
        this.host = host;
    }
}
