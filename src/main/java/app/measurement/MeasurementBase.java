package app.measurement;

import measurement.MeasurementApi;

/**
 * Common supertype for MeasurementApi implementations; it declares no members of its own.
 */
public abstract class MeasurementBase implements MeasurementApi {}
