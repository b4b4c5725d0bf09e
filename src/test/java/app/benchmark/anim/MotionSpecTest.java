/*
 * Robolectric tests of MotionSpec.createFromAnimators and AnimationUtils.lerpInRange. They check
 * that the spec keys each animator's timing by property name, that it replaces platform
 * interpolators with shared constants, that it rejects an animator without a property, and that
 * lerpInRange clamps outside its input range.
 */
package app.benchmark.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MotionSpecTest {
    @Test
    public void fromAnimatorsKeysTimingsByPropertyAndSwapsPlatformInterpolators() {
        View view = new View(RuntimeEnvironment.getApplication());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alpha.setDuration(300);
        alpha.setStartDelay(50);
        alpha.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator scale = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f);
        scale.setInterpolator(new DecelerateInterpolator());
        scale.setRepeatCount(2);
        ArrayList animators = new ArrayList(Arrays.asList(alpha, scale));

        // The two animators target the same view, so only their property names tell the timings
        // apart.
        MotionSpec spec = MotionSpec.createFromAnimators(animators);
        MotionTiming alphaTiming = (MotionTiming) spec.timings.get("alpha");
        assertEquals(300, alphaTiming.duration);
        assertEquals(50, alphaTiming.startDelay);
        // assertSame shows the AccelerateInterpolator instance is replaced by the shared constant,
        // not kept.
        assertSame(AnimationUtils.ACCELERATE_INTERPOLATOR, alphaTiming.interpolator);
        MotionTiming scaleTiming = (MotionTiming) spec.timings.get("scaleX");
        assertSame(AnimationUtils.DECELERATE_INTERPOLATOR, scaleTiming.interpolator);
        assertEquals(2, scaleTiming.repeatCount);
        // A second build from the same list compares equal, so spec equality goes by content.
        assertEquals(spec, MotionSpec.createFromAnimators(animators));
    }

    @Test(expected = IllegalArgumentException.class)
    public void animatorWithoutPropertyTargetIsRejected() {
        // A plain ValueAnimator has no property name to key its timing on.
        MotionSpec.createFromAnimators(new ArrayList(Arrays.asList(ValueAnimator.ofFloat(0f, 1f))));
    }

    @Test
    public void lerpInRangeClampsOutsideTheRange() {
        // The input range 10..20 maps onto 0..100. An input of 15 is halfway and gives 50, while 5
        // and 25 fall outside and clamp to 0 and 100.
        assertEquals(0f, AnimationUtils.lerpInRange(0, 100, 10, 20, 5), 0f);
        assertEquals(50f, AnimationUtils.lerpInRange(0, 100, 10, 20, 15), 0f);
        assertEquals(100f, AnimationUtils.lerpInRange(0, 100, 10, 20, 25), 0f);
    }
}
