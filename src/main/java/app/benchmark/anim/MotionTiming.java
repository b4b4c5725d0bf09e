/*
 * Holds the five timing values in mutable fields, and equals and hashCode cover all five.
 */
package app.benchmark.anim;

import android.animation.TimeInterpolator;

import java.util.Objects;

/**
 * Timing of one animated property: delay, duration, interpolator and repetition.
 */
public final class MotionTiming {
    public long startDelay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object obj) {
        // Also rejects null, since instanceof is false for null.
        if (!(obj instanceof MotionTiming)) {
            return false;
        }
        MotionTiming that = (MotionTiming) obj;
        // Objects.equals lets two timings with null interpolators compare equal. Because the
        // fields are mutable, changing one after the object is used as a hash key changes its
        // hashCode.
        return startDelay == that.startDelay && duration == that.duration && repeatCount == that.repeatCount
                && repeatMode == that.repeatMode && Objects.equals(interpolator, that.interpolator);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startDelay, duration, interpolator, repeatCount, repeatMode);
    }
}
