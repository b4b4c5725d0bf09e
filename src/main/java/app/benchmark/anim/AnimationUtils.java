/*
 * Shared interpolator instances, built once when the class loads and reused by callers such as the
 * motion-spec loader, plus linear-interpolation helpers.
 */
package app.benchmark.anim;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.interpolator.CurveInterpolator;

public abstract class AnimationUtils {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final CurveInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new CurveInterpolator(CurveInterpolator.FAST_OUT_SLOW_IN_POINTS);

    public static final CurveInterpolator ACCELERATE_INTERPOLATOR = new CurveInterpolator();
    public static final CurveInterpolator DECELERATE_INTERPOLATOR = new CurveInterpolator(CurveInterpolator.DECELERATE_POINTS);

    static {
        new DecelerateInterpolator();
    }

    public static float lerp(float startValue, float endValue, float fraction) {
        float delta = (endValue - startValue) * fraction;
        return startValue + delta;
    }

    /**
     * Clamps outside the range: returns f when f5 <= f3 and f2 when f5 >= f4, otherwise maps f5's
     * position in f3..f4 onto f..f2; e.g. f=0, f2=10, f3=100, f4=200, f5=150 gives fraction 0.5
     * and result 5.
     */
    public static float lerpInRange(float f, float f2, float f3, float f4, float f5) {
        if (f5 <= f3) {
            return f;
        }
        if (f5 >= f4) {
            return f2;
        }
        return lerp(f, f2, (f5 - f3) / (f4 - f3));
    }

    public static int lerpInt(float fraction, int startValue, int endValue) {
        // Math.round rounds halves up, so fraction 0.5 from 0 to 3 gives round(1.5) = 2.
        return startValue + Math.round(fraction * (endValue - startValue));
    }

}
