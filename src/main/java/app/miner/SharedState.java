package app.miner;

import l3.o_2;

public abstract class SharedState {
    /**
     * Created once at class initialization and shared by every user of this class.
     */
    public static final o_2 sharedHelper = new o_2();
}
