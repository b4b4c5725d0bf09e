package app.measurement;

import measurement.MeasurementApi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Passes every MeasurementApi call straight to the delegate with the same arguments; results and
 * exceptions come back unchanged and no behavior is added.
 */
public final class ForwardingMeasurement extends MeasurementBase {

    public final MeasurementApi delegate;

    /**
     * The delegate is not checked here; a null delegate makes every later call throw
     * NullPointerException.
     */
    public ForwardingMeasurement(MeasurementApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return this.delegate.getConditionalUserProperties(origin, name);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        this.delegate.setConditionalUserProperty(bundle);
    }

    @Override
    public final int getMaxUserProperties(String name) {
        return this.delegate.getMaxUserProperties(name);
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        this.delegate.beginAdUnitExposure(adUnitId);
    }

    @Override
    public final void clearConditionalUserProperty(String origin, String name, Bundle bundle) {
        this.delegate.clearConditionalUserProperty(origin, name, bundle);
    }

    @Override
    public final String d() {
        return this.delegate.d();
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        this.delegate.logEvent(origin, name, bundle);
    }

    @Override
    public final String e() {
        return this.delegate.e();
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        return this.delegate.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        this.delegate.endAdUnitExposure(adUnitId);
    }

    @Override
    public final String h() {
        return this.delegate.h();
    }

    @Override
    public final String k() {
        return this.delegate.k();
    }

    @Override
    public final long generateEventId() {
        return this.delegate.generateEventId();
    }
}
