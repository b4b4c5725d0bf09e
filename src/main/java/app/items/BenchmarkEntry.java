package app.items;

import java.io.Serializable;

/**
 * One benchmark to run: an algorithm on a device unit such as "CPU - Multi" or "GPU - OpenCL".
 */
public final class BenchmarkEntry implements Serializable {
    public final String algorithm;
    public final String device;

    public BenchmarkEntry(String algorithm, String device) {
        this.algorithm = algorithm;
        this.device = device;
    }
}
