package app.interpolator;

import android.animation.TimeInterpolator;

/**
 * Interpolates linearly between values of a curve sampled at evenly spaced inputs from 0 to 1.
 * The point tables are cubic Bezier easing curves sampled at 201 inputs.
 */
public final class CurveInterpolator implements TimeInterpolator {
    public static final float[] FAST_OUT_SLOW_IN_POINTS = sampleBezier(0.4f, 0f, 0.2f, 1f);
    public static final float[] DECELERATE_POINTS = sampleBezier(0f, 0f, 0.2f, 1f);
    private static final float[] ACCELERATE_POINTS = sampleBezier(0.4f, 0f, 1f, 1f);

    public final float[] values;

    /**
     * The accelerating (fast-out-linear-in) curve.
     */
    public CurveInterpolator() {
        this(ACCELERATE_POINTS);
    }

    public CurveInterpolator(float[] values) {
        this.values = values;
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        float scaled = input * (values.length - 1);
        int index = Math.min((int) scaled, values.length - 2);
        return values[index] + (scaled - index) * (values[index + 1] - values[index]);
    }

    /**
     * Samples the curve from (0, 0) to (1, 1) with control points (x1, y1) and (x2, y2): for each
     * input x the curve parameter is found by bisection.
     */
    private static float[] sampleBezier(float x1, float y1, float x2, float y2) {
        float[] points = new float[201];
        for (int i = 0; i < points.length; i++) {
            double x = i / 200.0;
            double low = 0;
            double high = 1;
            double t = x;
            for (int step = 0; step < 40; step++) {
                t = (low + high) / 2;
                if (bezier(t, x1, x2) < x) {
                    low = t;
                } else {
                    high = t;
                }
            }
            points[i] = (float) bezier(t, y1, y2);
        }
        return points;
    }

    private static double bezier(double t, float p1, float p2) {
        double u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }
}
