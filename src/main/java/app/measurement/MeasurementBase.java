package app.measurement;

import K1.Z0_2;

/**
 * Common supertype for Z0_2 implementations; it declares no members of its own.
 */
public abstract class MeasurementBase implements Z0_2 {}
