// Stand-in for Google measurement's service: its components and the check that they exist.
package measurement;

import java.time.Clock;

public final class MeasurementService {
    public final MeasurementLog log = new MeasurementLog();
    public final MeasurementWorker worker = new MeasurementWorker();
    public final MeasurementUtils utils = new MeasurementUtils();
    public final Clock clock = Clock.systemUTC();
    public final ScreenTracker screenTracker = new ScreenTracker();
    public final EventManager eventManager = new EventManager(this);
    public final AdExposureTracker exposureTracker = new AdExposureTracker();

    public static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
