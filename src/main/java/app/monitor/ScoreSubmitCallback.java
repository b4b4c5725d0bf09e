/*
 * Logs the outcome of an OkHttp score submission. A network failure is logged as a warning with
 * its exception. An answered call is logged with its HTTP status code and then closed, whatever
 * that code is.
 */
package app.monitor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callback of the score submission (mode 4): logs the outcome and closes the response.
 */
public final class ScoreSubmitCallback implements Callback {
    public final int mode;

    public ScoreSubmitCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.w("ScoreSubmit", "Score submission failed", e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.i("ScoreSubmit", "Score submission answered " + response.code());
        // Closing releases the response body and its connection, because no caller reads it.
        response.close();
    }
}
