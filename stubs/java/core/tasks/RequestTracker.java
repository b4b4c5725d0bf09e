// Stand-in for the ads network layer's request tracker: told when a request completes.
package core.tasks;

import java.io.IOException;
import java.util.Map;

public interface RequestTracker {
    void onRequestComplete(String url, int id, IOException e, byte[] body, Map headers);
}
