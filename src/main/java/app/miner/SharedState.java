package app.miner;

import okhttp3.OkHttpClient;

public abstract class SharedState {
    /**
     * Created once at class initialization and shared by every user of this class.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();
}
