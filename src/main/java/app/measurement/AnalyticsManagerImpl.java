package app.measurement;

import E0.r_2;

import K1.C0_2;
import K1.P0_2;
import K1.U1_2;
import K1.W1_2;
import K1.Y0_2;
import K1.Y_2;
import K1.g1_2;
import K1.k1;
import K1.t0_2;
import K1.v0_2;
import K1.z_2;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import l2.e_2;

import common.Preconditions;

/**
 * Routes each call to the host's event manager or another host component, passing that component
 * to a v0_2 method before use.
 */
public final class AnalyticsManagerImpl extends MeasurementBase {

    public final v0_2 host;
    public final Y0_2 eventManager;

    /**
     * The event manager is captured once here; c0 reads host.G again on every call.
     */
    public AnalyticsManagerImpl(v0_2 service) {
        Preconditions.checkNotNull(service);
        this.host = service;
        Y0_2 manager = service.G;
        v0_2.k(manager);
        this.eventManager = manager;
    }

    @Override
    public final List X(String origin, String name) {
        final List list;
        Y0_2 manager = this.eventManager;
        v0_2 service = (v0_2) manager.u;
        t0_2 worker = service.A;
        v0_2.l(worker);
        // Both blocking getters return empty results on the worker thread, where the wait below
        // would be on the thread that must run the task, and on the main thread.
        boolean onWorkerThread = worker.q();
        Y_2 log = service.z;
        if (onWorkerThread) {
            v0_2.l(log);
            log.z.f("Cannot get conditional user properties from analytics worker thread");
            return new ArrayList(0);
        }
        if (e_2.b()) {
            v0_2.l(log);
            log.z.f("Cannot get conditional user properties from main thread");
            return new ArrayList(0);
        }
        AtomicReference atomicReference = new AtomicReference();
        t0_2 worker2 = service.A;
        v0_2.l(worker2);
        // Waits up to 5000 ms for the worker to fill atomicReference; a null result afterwards is
        // treated as a timeout.
        worker2.u(atomicReference, 5000L, "get conditional user properties", new r_2(manager, atomicReference, origin, name));
        list = (List) atomicReference.get();
        if (list != null) {
            return W1_2.Y(list);
        }
        v0_2.l(log);
        log.z.g(null, "Timed out waiting for get conditional user properties");
        return new ArrayList();
    }

    @Override
    public final void Y(Bundle bundle) {
        Y0_2 manager = this.eventManager;
        ((v0_2) manager.u).E.getClass();
        manager.x(bundle, System.currentTimeMillis());
    }

    @Override
    public final int a0(String name) {
        C0_2 manager = this.eventManager;
        manager.getClass();
        Preconditions.checkNotEmpty(name);
        ((v0_2) manager.u).getClass();
        // Returns 25 for every name once Preconditions.checkNotEmpty(name) returns normally.
        return 25;
    }

    @Override
    public final void b0(String adUnitId) {
        v0_2 service = this.host;
        z_2 exposure = service.H;
        v0_2.i(exposure);
        service.E.getClass();
        // elapsedRealtime is monotonic, so recorded times are unaffected by wall-clock changes.
        exposure.m(adUnitId, SystemClock.elapsedRealtime());
    }

    @Override
    public final void c0(String origin, String name, Bundle bundle) {
        Y0_2 manager = this.host.G;
        v0_2.k(manager);
        manager.y(origin, name, bundle);
    }

    @Override
    public final String d() {
        // d() returns field b and e() field a of the current g1_2, or null when none is set.
        k1 tracker = ((v0_2) this.eventManager.u).F;
        v0_2.k(tracker);
        g1_2 current = tracker.w;
        if (current != null) {
            return current.b;
        }
        return null;
    }

    @Override
    public final void d0(String origin, String name, Bundle bundle) {
        Y0_2 manager = this.eventManager;
        ((v0_2) manager.u).E.getClass();
        // Uses wall-clock time for the event, whereas b0 and f0 use elapsedRealtime.
        manager.p(origin, name, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final String e() {
        k1 tracker = ((v0_2) this.eventManager.u).F;
        v0_2.k(tracker);
        g1_2 current = tracker.w;
        if (current != null) {
            return current.a;
        }
        return null;
    }

    @Override
    public final Map e0(String origin, String name, boolean includeInternal) {
        Y0_2 manager = this.eventManager;
        v0_2 service = (v0_2) manager.u;
        t0_2 worker = service.A;
        v0_2.l(worker);
        boolean onWorkerThread = worker.q();
        Y_2 log = service.z;
        if (onWorkerThread) {
            v0_2.l(log);
            log.z.f("Cannot get user properties from analytics worker thread");
            return Collections.emptyMap();
        }
        if (e_2.b()) {
            v0_2.l(log);
            log.z.f("Cannot get user properties from main thread");
            return Collections.emptyMap();
        }
        AtomicReference atomicReference = new AtomicReference();
        t0_2 worker2 = service.A;
        v0_2.l(worker2);
        worker2.u(atomicReference, 5000L, "get user properties", new P0_2(manager, atomicReference, origin, name, includeInternal));
        List list = (List) atomicReference.get();
        if (list != null) {
            // Properties with a null value are dropped, so the map can be smaller than the list.
            androidx.collection.ArrayMap result = new androidx.collection.ArrayMap(list.size());
            for (U1_2 property : (List<U1_2>) list) {
                Object value = property.a();
                if (value != null) {
                    result.put(property.v, value);
                }
            }
            return result;
        }
        v0_2.l(log);
        // On timeout, as on a wrong thread, an immutable empty map is returned; callers must not
        // modify it.
        log.z.g(Boolean.valueOf(includeInternal), "Timed out waiting for handle get user properties, includeInternal");
        return Collections.emptyMap();
    }

    @Override
    public final void f0(String adUnitId) {
        v0_2 service = this.host;
        z_2 exposure = service.H;
        v0_2.i(exposure);
        service.E.getClass();
        exposure.l(adUnitId, SystemClock.elapsedRealtime());
    }

    @Override
    public final String h() {
        // h() and k() return the current value of the same reference A.
        return (String) this.eventManager.A.get();
    }

    @Override
    public final String k() {
        return (String) this.eventManager.A.get();
    }

    @Override
    public final long m() {
        W1_2 utils = this.host.C;
        v0_2.j(utils);
        return utils.f0();
    }
}
