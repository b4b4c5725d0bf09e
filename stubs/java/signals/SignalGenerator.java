// Stand-in for the Mobile Ads SDK's signal generator: event sink, webview init retries and state.
package signals;

import com.google.android.gms.internal.ads.EventSink;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SignalGenerator {
    public final EventSink eventSink;
    public final AtomicInteger retryCount = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();
    public final Runnable initializer;

    public SignalGenerator(EventSink eventSink, Runnable initializer) {
        this.eventSink = eventSink;
        this.initializer = initializer;
    }

    public void initializeWebView() {
        initializer.run();
    }
}
