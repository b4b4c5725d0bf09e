/*
 * Backs Kotlin's platform random with the calling thread's ThreadLocalRandom, looked up again on
 * every getImpl call instead of being kept in a field.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class PlatformThreadLocalRandom extends kotlin.random.AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        Random current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
