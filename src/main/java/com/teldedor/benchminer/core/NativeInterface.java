/*
 * Bridges Java to the native bakery library, which is loaded when the class initializes. Three
 * static calls open, report on and stop the engine with no arguments. runBakery is an instance
 * call: it gathers the public fields into one JSON request with option, crypto, worker, user,
 * pool, cluster and bench sections, passes the text to native code and returns the native string
 * reply. Callers must set the fields, and the static userAgent, before calling runBakery, since
 * each call reads their current values.
 */
package com.teldedor.benchminer.core;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeInterface {
    /**
     * Sent as option.user_agent in every request; it stays empty until the application sets it
     * from the parsed config.
     */
    public static String userAgent = "";

    static {
        // Runs once, on first use of the class; if the library can't be loaded, class
        // initialization fails with an UnsatisfiedLinkError.
        System.loadLibrary("bakery");
    }

    public boolean isBenchmark = false;
    public boolean isBaking = false;
    public boolean isClusterServer = false;
    public boolean isClusterNode = false;
    public String algorithmName = "";
    public boolean cpu = false;
    public boolean gpu = false;
    public String computeInterface = "";
    public int workerCount = 0;
    public String walletAddress = "";
    public String workerName = "";
    public String workerPassword = "";
    public String poolAddress = "";
    public String tcpClusterIp = "";
    public int tcpClusterPort = 0;
    public int iteration = 0;
    public int runtime = 0;

    public static String openBakery() {
        return native_openBakery();
    }

    public static String reportBakery() {
        return native_reportBakery();
    }

    public static void stopBakery() {
        native_stopBakery();
    }

    public final String runBakery() {
        JSONObject root = new JSONObject();

        JSONObject option = new JSONObject();
        // Each section has its own try block, so a JSONException in one section drops only that
        // section and the others are still sent.
        try {
            option.put("user_agent", NativeInterface.userAgent);
            option.put("debug", false);
            option.put("is_benchmark", this.isBenchmark);
            option.put("is_baking", this.isBaking);
            option.put("is_cluster_server", this.isClusterServer);
            option.put("is_cluster_node", this.isClusterNode);
            root.put("option", option);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject crypto = new JSONObject();
        try {
            crypto.put("algorithm_name", this.algorithmName);
            root.put("crypto", crypto);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject worker = new JSONObject();
        try {
            worker.put("cpu", this.cpu);
            worker.put("gpu", this.gpu);
            worker.put("compute_interface", this.computeInterface);
            worker.put("worker_count", this.workerCount);
            // task_count here and coinbase_address in the user section are sent as fixed values,
            // not taken from fields.
            worker.put("task_count", 0);
            root.put("worker", worker);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject user = new JSONObject();
        try {
            user.put("wallet_address", this.walletAddress);
            user.put("coinbase_address", "");
            user.put("worker_name", this.workerName);
            user.put("worker_password", this.workerPassword);
            root.put("user", user);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject pool = new JSONObject();
        try {
            pool.put("pool_address", this.poolAddress);
            root.put("pool", pool);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject cluster = new JSONObject();
        try {
            cluster.put("tcp_cluster_ip", this.tcpClusterIp);
            cluster.put("tcp_cluster_port", this.tcpClusterPort);
            root.put("cluster", cluster);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject bench = new JSONObject();
        try {
            bench.put("iteration", this.iteration);
            bench.put("runtime", this.runtime);
            root.put("bench", bench);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is sent as a single JSON string, and the native reply is returned unchanged
        // to the caller.
        return native_runBakery(root.toString());
    }

    private native static String native_openBakery();

    private native static String native_reportBakery();

    /**
     * Unlike the other native methods, this one is not static, so native code also receives the
     * NativeInterface object itself.
     */
    private native String native_runBakery(String request);

    /**
     * The int result is dropped by stopBakery.
     */
    private native static int native_stopBakery();
}
