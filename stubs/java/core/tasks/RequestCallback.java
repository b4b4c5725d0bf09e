// Stand-in for the ads network layer's request callback.
package core.tasks;

import java.io.IOException;
import java.util.Map;

public interface RequestCallback {
    void onRequestComplete(String url, int id, IOException e, byte[] body, Map headers);
}
