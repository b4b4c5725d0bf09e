package app.miner;

import app.stats.BenchmarkResult;
import app.stats.ClusterInfo;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Snapshot parsed from the status JSON. Every section is optional: a missing object leaves
 * defaults in that part, but the field itself is never null.
 */
public final class MinerStatus {
    public final AppInfo appInfo;
    public final HashMap algorithms;
    public final ClusterInfo cluster;
    public final DeviceInfo device;
    public final ViewBounds baking;
    public final HashStats hashes;
    public final BenchmarkResult benchmark;
    public final SessionInfo session;

    /**
     * Only opt* accessors are used, so missing or mistyped keys give "", 0 or false instead of
     * throwing.
     */
    public MinerStatus(JSONObject json) {
        JSONObject appJson = json.optJSONObject("application");
        AppInfo appInfo = new AppInfo();
        if (appJson != null) {
            appJson.optString("app_name");
            // Only the version is stored; with no application object, value stays null.
            appInfo.value = appJson.optString("app_version");
            appJson.optString("user_agent");
            appJson.optString("build_time");
        }
        this.appInfo = appInfo;

        JSONObject algoJson = json.optJSONObject("algorithm");
        // Maps each algorithm name to its option strings; a key whose value is not an array gets
        // an empty array, not null.
        HashMap algorithms = new HashMap();
        if (algoJson != null) {
            Iterator<String> keys = algoJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray options = algoJson.optJSONArray(key);
                String[] optionStrings = options == null ? new String[0] : new String[options.length()];
                if (options != null) {
                    for (int j = 0; j < options.length(); j++) {
                        // optString turns non-string elements into their text form, so a number 3
                        // becomes "3".
                        optionStrings[j] = options.optString(j);
                    }
                }
                algorithms.put(key, optionStrings);
            }
        }
        this.algorithms = algorithms;

        JSONObject deviceJson = json.optJSONObject("device");
        DeviceInfo device = new DeviceInfo();
        if (deviceJson != null) {
            device.deviceName = deviceJson.optString("device_name");
            device.architecture = deviceJson.optString("architecture");
            device.osName = deviceJson.optString("os_name");
            device.cpuName = deviceJson.optString("cpu_name");
            device.cpuCoreCount = deviceJson.optInt("cpu_core_count");
            JSONArray freqs = deviceJson.optJSONArray("cpu_max_frequencies");
            if (freqs != null) {
                long[] frequencies = new long[freqs.length()];
                for (int i = 0; i < freqs.length(); i++) {
                    frequencies[i] = freqs.optLong(i);
                }
            }
            device.memTotal = deviceJson.optLong("mem_total");
            device.gpuCount = deviceJson.optInt("gpu_devices_count");
            JSONArray gpus = deviceJson.optJSONArray("gpu_device");
            // Without a device object gpuDevices stays null; with one but no gpu_device array it
            // becomes an empty array.
            GpuDevice[] gpuDevices = gpus == null ? new GpuDevice[0] : new GpuDevice[gpus.length()];
            if (gpus != null) {
                for (int m = 0; m < gpus.length(); m++) {
                    JSONObject gpuJson = gpus.optJSONObject(m);
                    // A non-object entry still yields a GpuDevice with null name and 0 frequency,
                    // keeping indices aligned with the JSON.
                    GpuDevice gpu = new GpuDevice();
                    if (gpuJson != null) {
                        gpu.name = gpuJson.optString("name");
                        gpu.maxFrequency = gpuJson.optInt("max_frequency");
                    }
                    gpuDevices[m] = gpu;
                }
            }
            device.gpuDevices = gpuDevices;
            // "Unknown" applies only when the device object exists but lacks the key; without a
            // device object this stays null.
            device.wifiAddress = deviceJson.optString("wifi_address", "Unknown");
        }
        this.device = device;

        JSONObject computeJson = json.optJSONObject("compute");
        if (computeJson != null) {
            computeJson.optBoolean("cuda");
            computeJson.optBoolean("metal");
            computeJson.optBoolean("opencl");
            computeJson.optBoolean("vulkan");
        }

        JSONObject sessionJson = json.optJSONObject("session");
        SessionInfo session = new SessionInfo();
        if (sessionJson != null) {
            sessionJson.optBoolean("mode_benchmark");
            sessionJson.optBoolean("mode_baking");
            sessionJson.optBoolean("mode_cluster_server");
            sessionJson.optBoolean("mode_cluster_client");
            session.statusDescription = sessionJson.optString("status_description");
            session.statusAccepted = sessionJson.optBoolean("status_accepted");
            session.statusConnected = sessionJson.optBoolean("status_connected");
            session.timestampStart = sessionJson.optLong("timestamp_start");
            sessionJson.optLong("timestamp_finish");
        }
        this.session = session;

        JSONObject bakingJson = json.optJSONObject("baking");
        ViewBounds baking = new ViewBounds();
        if (bakingJson != null) {
            bakingJson.optString("algorithm_name");
            bakingJson.optString("pool_address");
            bakingJson.optString("user_address");
            bakingJson.optString("user_name");
            bakingJson.optString("user_password");
            // share_count is stored in left and error_count in top, so toCode() reads the error
            // count.
            baking.left = bakingJson.optInt("share_count");
            baking.top = bakingJson.optInt("error_count");
            bakingJson.optInt("submit_count");
        }
        this.baking = baking;

        JSONObject hashesJson = json.optJSONObject("hashes");
        HashStats hashes = new HashStats();
        if (hashesJson != null) {
            hashes.hashrate = hashesJson.optInt("hashrate");
            hashes.avgHashrateShort = hashesJson.optInt("avg_hashrate_s");
            hashes.avgHashrateMedium = hashesJson.optInt("avg_hashrate_m");
            hashes.avgHashrateLong = hashesJson.optInt("avg_hashrate_l");
        }
        this.hashes = hashes;

        JSONObject benchJson = json.optJSONObject("benchmark");
        BenchmarkResult benchmark = new BenchmarkResult(0);
        // runtime, iteration and hashrates are assigned only when the benchmark object exists.
        if (benchJson != null) {
            benchJson.optString("algorithm_name");
            benchmark.runtime = benchJson.optInt("runtime");
            benchmark.iteration = benchJson.optInt("iteration");
            JSONArray hashrates = benchJson.optJSONArray("hashrates");
            long[] rates = hashrates == null ? new long[0] : new long[hashrates.length()];
            if (hashrates != null) {
                for (int p = 0; p < hashrates.length(); p++) {
                    rates[p] = hashrates.optLong(p);
                }
            }
            benchmark.hashrates = rates;
        }
        this.benchmark = benchmark;

        JSONObject clusterJson = json.optJSONObject("cluster");
        ClusterInfo cluster = new ClusterInfo(0);
        if (clusterJson != null) {
            cluster.serverIp = clusterJson.optString("server_ip");
            cluster.serverPort = clusterJson.optInt("server_port");
            cluster.nodesCount = clusterJson.optInt("nodes_count");
            JSONArray nodes = clusterJson.optJSONArray("nodes");
            GpuDevice[] clusterNodes = nodes == null ? new GpuDevice[0] : new GpuDevice[nodes.length()];
            if (nodes != null) {
                for (int q = 0; q < nodes.length(); q++) {
                    // Each node is a positional array: index 1 holds the name and index 8 a stats
                    // array.
                    JSONArray nodeArr = nodes.optJSONArray(q);
                    GpuDevice node = new GpuDevice();
                    if (nodeArr != null) {
                        nodeArr.optString(0);
                        node.name = nodeArr.optString(1);
                        nodeArr.optString(2);
                        nodeArr.optString(3);
                        nodeArr.optString(4);
                        nodeArr.optInt(5);
                        nodeArr.optInt(6);
                        nodeArr.optInt(7);
                        JSONArray stats = nodeArr.optJSONArray(8);
                        // Stats with fewer than four entries count as absent, so a three-element
                        // array gives maxFrequency 0 even if its first value is set.
                        if (stats == null || stats.length() < 4) {
                            node.maxFrequency = 0;
                        } else {
                            node.maxFrequency = stats.optInt(0);
                            stats.optInt(1);
                            stats.optInt(2);
                            stats.optInt(3);
                        }
                        nodeArr.optBoolean(9);
                    }
                    clusterNodes[q] = node;
                }
            }
            cluster.nodes = clusterNodes;
        }
        this.cluster = cluster;
    }

    /**
     * Returns null on malformed JSON after printing to stderr; callers must null-check instead of
     * catching.
     */
    public static MinerStatus parse(String json) {
        try {
            return new MinerStatus(new JSONObject(json));
        } catch (JSONException e) {
            System.err.println("Failed to parse JSON: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
}
