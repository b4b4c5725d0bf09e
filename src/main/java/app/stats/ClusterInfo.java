package app.stats;

import app.miner.GpuDevice;

/**
 * The cluster section of a report: the server's own address and port and its connected nodes.
 */
public final class ClusterInfo {
    public String serverIp;
    public int serverPort;
    public int nodesCount;
    public GpuDevice[] nodes;

    public ClusterInfo(int nodesCount) {
        this.nodesCount = nodesCount;
        this.nodes = new GpuDevice[nodesCount];
    }
}
