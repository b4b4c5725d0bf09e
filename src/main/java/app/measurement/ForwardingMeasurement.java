package app.measurement;

import K1.Z0_2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Passes every Z0_2 call straight to the delegate with the same arguments; results and exceptions
 * come back unchanged and no behavior is added.
 */
public final class ForwardingMeasurement extends MeasurementBase {

    public final Z0_2 delegate;

    /**
     * The delegate is not checked here; a null delegate makes every later call throw
     * NullPointerException.
     */
    public ForwardingMeasurement(Z0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List X(String origin, String name) {
        return this.delegate.X(origin, name);
    }

    @Override
    public final void Y(Bundle bundle) {
        this.delegate.Y(bundle);
    }

    @Override
    public final int a0(String name) {
        return this.delegate.a0(name);
    }

    @Override
    public final void b0(String adUnitId) {
        this.delegate.b0(adUnitId);
    }

    @Override
    public final void c0(String origin, String name, Bundle bundle) {
        this.delegate.c0(origin, name, bundle);
    }

    @Override
    public final String d() {
        return this.delegate.d();
    }

    @Override
    public final void d0(String origin, String name, Bundle bundle) {
        this.delegate.d0(origin, name, bundle);
    }

    @Override
    public final String e() {
        return this.delegate.e();
    }

    @Override
    public final Map e0(String origin, String name, boolean includeInternal) {
        return this.delegate.e0(origin, name, includeInternal);
    }

    @Override
    public final void f0(String adUnitId) {
        this.delegate.f0(adUnitId);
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
    public final long m() {
        return this.delegate.m();
    }
}
