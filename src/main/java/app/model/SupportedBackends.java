package app.model;

import java.util.List;

/**
 * The backend names one algorithm can run on, as the engine lists them.
 */
public final class SupportedBackends {
    public List<String> backends;
}
