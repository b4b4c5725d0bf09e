package app.miner;

/**
 * Also used for cluster nodes, where maxFrequency holds the first stats value.
 */
public final class GpuDevice {
    public String name;
    public int maxFrequency;

    public GpuDevice(String name) {
        this.name = name;
        this.maxFrequency = 0;
    }

    public GpuDevice() {
    }
}
