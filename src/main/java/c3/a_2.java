package c3;

import a3.e_2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class a_2 extends b3.a_2 {
    @Override
    public final Random a() {
        // The generator belongs to the calling thread, so keep it off other threads.
        Random current = ThreadLocalRandom.current();
        e_2.d(current, "current()");
        return current;
    }
}
