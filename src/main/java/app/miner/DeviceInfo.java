package app.miner;

/**
 * Plain holder; fields keep Java defaults when MinerStatus finds no device object.
 */
public final class DeviceInfo {
    public String architecture;
    public String cpuName;
    public int cpuCoreCount;
    public String deviceName;
    public int gpuCount;
    public GpuDevice[] gpuDevices;
    public long memTotal;
    public String osName;
    public String wifiAddress;
}
