/*
 * Builds per-property animation timings from an animator resource or from a list of
 * ObjectAnimators. createFromResource inflates the resource and passes its direct children, or the
 * single animator, to createFromAnimators. For each animator, createFromAnimators stores the value
 * holders and a MotionTiming in the two maps, keyed by property name. Platform interpolators are
 * swapped for the shared ones in AnimationUtils.
 */
package app.benchmark.anim;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import app.collection.CompactMap;

public final class MotionSpec {
    /**
     * Keyed by property name, holding one MotionTiming per animator.
     */
    public final CompactMap timings = new CompactMap(0);
    /**
     * Keyed by property name, holding that animator's PropertyValuesHolder array.
     */
    public final CompactMap propertyValues = new CompactMap(0);

    public static MotionSpec createFromResource(Context context, int id) {
        try {
            Animator animatorLoadAnimator = AnimatorInflater.loadAnimator(context, id);
            if (animatorLoadAnimator instanceof AnimatorSet) {
                // Only direct children are taken: a nested AnimatorSet is not an ObjectAnimator,
                // so createFromAnimators throws and the catch below turns that into a null result.
                return createFromAnimators(((AnimatorSet) animatorLoadAnimator).getChildAnimations());
            }
            if (animatorLoadAnimator != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(animatorLoadAnimator);
                return createFromAnimators(arrayList);
            }
            return null;
        } catch (Exception e) {
            // Any failure, including an unknown ID or a child that is not an ObjectAnimator, is
            // logged with the ID in hex and yields null instead of propagating.
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    public static MotionSpec createFromAnimators(ArrayList animators) {
        MotionSpec motionSpec = new MotionSpec();
        int size = animators.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            motionSpec.propertyValues.put(propertyName, values);
            String propertyName2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // A null interpolator is treated like AccelerateDecelerate; interpolators of any other
            // type are kept unchanged.
            if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                interpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = AnimationUtils.ACCELERATE_INTERPOLATOR;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator = AnimationUtils.DECELERATE_INTERPOLATOR;
            }
            MotionTiming motionTiming = new MotionTiming();
            motionTiming.repeatCount = 0;
            motionTiming.repeatMode = 1;
            motionTiming.startDelay = startDelay;
            motionTiming.duration = duration;
            motionTiming.interpolator = interpolator;
            // The animator's own repeat settings replace the defaults assigned just above.
            motionTiming.repeatCount = objectAnimator.getRepeatCount();
            motionTiming.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName2, motionTiming);
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        MotionSpec motionSpec = (MotionSpec) obj;
        // propertyValues is not compared, so two specs with equal timings but different values are
        // equal, and hashCode follows the same rule.
        return this.timings.equals(motionSpec.timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        // The identity hash in hex tells instances apart even when their timings are equal.
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
