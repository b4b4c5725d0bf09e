package app.measurement;

import measurement.AdExposureTracker;
import measurement.EventManager;
import measurement.GetConditionalUserPropertiesTask;
import measurement.GetUserPropertiesTask;
import measurement.MeasurementComponent;
import measurement.MeasurementLog;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.MeasurementWorker;
import measurement.ScreenRecord;
import measurement.ScreenTracker;
import measurement.UserProperty;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import common.Preconditions;
import common.ThreadUtils;

/**
 * Routes each call to the host's event manager or another host component, passing that component
 * to a MeasurementService check before use.
 */
public final class AnalyticsManagerImpl extends MeasurementBase {

    public final MeasurementService host;
    public final EventManager eventManager;

    /**
     * The event manager is captured once here; clearConditionalUserProperty reads
     * host.eventManager again on every call.
     */
    public AnalyticsManagerImpl(MeasurementService service) {
        Preconditions.checkNotNull(service);
        this.host = service;
        EventManager manager = service.eventManager;
        MeasurementService.checkCreated(manager);
        this.eventManager = manager;
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        final List list;
        EventManager manager = this.eventManager;
        MeasurementService service = (MeasurementService) manager.host;
        MeasurementWorker worker = service.worker;
        MeasurementService.checkCreated(worker);
        // Both blocking getters return empty results on the worker thread, where the wait below
        // would be on the thread that must run the task, and on the main thread.
        boolean onWorkerThread = worker.isWorkerThread();
        MeasurementLog log = service.log;
        if (onWorkerThread) {
            MeasurementService.checkCreated(log);
            log.warning.log("Cannot get conditional user properties from analytics worker thread");
            return new ArrayList(0);
        }
        if (ThreadUtils.isMainThread()) {
            MeasurementService.checkCreated(log);
            log.warning.log("Cannot get conditional user properties from main thread");
            return new ArrayList(0);
        }
        AtomicReference atomicReference = new AtomicReference();
        MeasurementWorker worker2 = service.worker;
        MeasurementService.checkCreated(worker2);
        // Waits up to 5000 ms for the worker to fill atomicReference; a null result afterwards is
        // treated as a timeout.
        worker2.runAndWait(atomicReference, 5000L, "get conditional user properties", new GetConditionalUserPropertiesTask(manager, atomicReference, origin, name));
        list = (List) atomicReference.get();
        if (list != null) {
            return MeasurementUtils.copyBundles(list);
        }
        MeasurementService.checkCreated(log);
        log.warning.logWithValue(null, "Timed out waiting for get conditional user properties");
        return new ArrayList();
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        EventManager manager = this.eventManager;
        ((MeasurementService) manager.host).clock.getClass();
        manager.setConditionalUserProperty(bundle, System.currentTimeMillis());
    }

    @Override
    public final int getMaxUserProperties(String name) {
        MeasurementComponent manager = this.eventManager;
        manager.getClass();
        Preconditions.checkNotEmpty(name);
        ((MeasurementService) manager.host).getClass();
        // Returns 25 for every name once Preconditions.checkNotEmpty(name) returns normally.
        return 25;
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        MeasurementService service = this.host;
        AdExposureTracker exposure = service.exposureTracker;
        MeasurementService.checkCreated(exposure);
        service.clock.getClass();
        // elapsedRealtime is monotonic, so recorded times are unaffected by wall-clock changes.
        exposure.beginAdUnitExposure(adUnitId, SystemClock.elapsedRealtime());
    }

    @Override
    public final void clearConditionalUserProperty(String origin, String name, Bundle bundle) {
        EventManager manager = this.host.eventManager;
        MeasurementService.checkCreated(manager);
        manager.clearConditionalUserProperty(origin, name, bundle);
    }

    @Override
    public final String d() {
        // d() returns field b and e() field a of the current ScreenRecord, or null when none is set.
        ScreenTracker tracker = ((MeasurementService) this.eventManager.host).screenTracker;
        MeasurementService.checkCreated(tracker);
        ScreenRecord current = tracker.currentScreen;
        if (current != null) {
            return current.b;
        }
        return null;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        EventManager manager = this.eventManager;
        ((MeasurementService) manager.host).clock.getClass();
        // Uses wall-clock time for the event, whereas beginAdUnitExposure and endAdUnitExposure use
        // elapsedRealtime.
        manager.logEvent(origin, name, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final String e() {
        ScreenTracker tracker = ((MeasurementService) this.eventManager.host).screenTracker;
        MeasurementService.checkCreated(tracker);
        ScreenRecord current = tracker.currentScreen;
        if (current != null) {
            return current.a;
        }
        return null;
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        EventManager manager = this.eventManager;
        MeasurementService service = (MeasurementService) manager.host;
        MeasurementWorker worker = service.worker;
        MeasurementService.checkCreated(worker);
        boolean onWorkerThread = worker.isWorkerThread();
        MeasurementLog log = service.log;
        if (onWorkerThread) {
            MeasurementService.checkCreated(log);
            log.warning.log("Cannot get user properties from analytics worker thread");
            return Collections.emptyMap();
        }
        if (ThreadUtils.isMainThread()) {
            MeasurementService.checkCreated(log);
            log.warning.log("Cannot get user properties from main thread");
            return Collections.emptyMap();
        }
        AtomicReference atomicReference = new AtomicReference();
        MeasurementWorker worker2 = service.worker;
        MeasurementService.checkCreated(worker2);
        worker2.runAndWait(atomicReference, 5000L, "get user properties", new GetUserPropertiesTask(manager, atomicReference, origin, name, includeInternal));
        List list = (List) atomicReference.get();
        if (list != null) {
            // Properties with a null value are dropped, so the map can be smaller than the list.
            androidx.collection.ArrayMap result = new androidx.collection.ArrayMap(list.size());
            for (UserProperty property : (List<UserProperty>) list) {
                Object value = property.getValue();
                if (value != null) {
                    result.put(property.name, value);
                }
            }
            return result;
        }
        MeasurementService.checkCreated(log);
        // On timeout, as on a wrong thread, an immutable empty map is returned; callers must not
        // modify it.
        log.warning.logWithValue(Boolean.valueOf(includeInternal), "Timed out waiting for handle get user properties, includeInternal");
        return Collections.emptyMap();
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        MeasurementService service = this.host;
        AdExposureTracker exposure = service.exposureTracker;
        MeasurementService.checkCreated(exposure);
        service.clock.getClass();
        exposure.endAdUnitExposure(adUnitId, SystemClock.elapsedRealtime());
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
    public final long generateEventId() {
        MeasurementUtils utils = this.host.utils;
        MeasurementService.checkCreated(utils);
        return utils.generateEventId();
    }
}
