/*
 * Runs a queue of benchmark entries and reports their results. initNative selects
 * benchmarks[index] and sets nativeInterface up for 5 rounds on the chosen device. pollStatus
 * reads the native report and shows progress through updateFromSample. processSample advances
 * index, so shouldRetry stays true while entries remain. onMonitorStopped pairs each entry with
 * the sample at the same position, builds summary and table rows, and stores any result that beats
 * the saved best in preferences before posting it as JSON to a scores address. benchmarks must be
 * assigned before any method that walks it is called.
 */
package app.monitor;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldedor.benchminer.R;
import com.teldedor.benchminer.core.BakeryApplication;
import com.teldedor.benchminer.core.NativeInterface;
import com.teldedor.benchminer.monitor.MonitorActivity;
import com.teldedor.benchminer.monitor.MonitorConfigView;
import com.teldedor.benchminer.monitor.MonitorDetailsView;
import com.teldedor.benchminer.monitor.MonitorStatusView;

import app.items.BenchmarkEntry;
import app.items.ConfigItem;
import app.items.DetailItem;
import app.stats.BenchmarkResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultSubmitPresenter extends MonitorController {
    /**
     * Queue of BenchmarkEntry objects. It is read by position, and the same position is used in
     * samples.
     */
    public ArrayList benchmarks;
    /**
     * Position of the entry to run next. processSample advances it by one per sample, and
     * initNative and shouldRetry compare it with the queue size.
     */
    public int index;
    /**
     * The entry picked by the last initNative call. It stays null until then, and setupViews shows
     * nothing while it is null.
     */
    public BenchmarkEntry currentBenchmark;

    public ResultSubmitPresenter(MonitorActivity activity, MonitorConfigView configView, MonitorStatusView statusView,
                                 MonitorDetailsView detailsView) {
        super(activity, configView, statusView, detailsView);
    }

    /**
     * Fixed at 500 ms, separate from pollIntervalMs, which pollStatus and resetState set.
     */
    @Override public final int getPollDelay() { return 500; }

    /**
     * Each sample moves index on by one, and the method answers false in every case.
     */
    @Override public final boolean processSample(app.miner.MinerStatus status) {
        index++;
        return false;
    }

    @Override
    public final void onMonitorStopped() {
        // Collects rows for every entry and posts them once, after the loop.
        ArrayList rows = new ArrayList();

        for (int i = 0; i < benchmarks.size(); i++) {
            BenchmarkEntry task = (BenchmarkEntry) benchmarks.get(i);
            // The sample at the same position belongs to this task
            app.miner.MinerStatus status = (i < samples.size()) ? (app.miner.MinerStatus) samples.get(i) : null;

            // An entry with no matching sample or no benchmark data adds no rows and is never
            // submitted.
            if (task != null && status != null && status.benchmark != null) {
                String algo = task.algorithm;
                String device = task.device;

                DetailItem header = new DetailItem();
                header.type = 2;
                // A type 2 row is a text line, here the header "[ algo, device ]".
                header.text = "[ " + algo + ", " + task.device + " ]";
                rows.add(header);

                BenchmarkResult stat = status.benchmark;
                // One hashrate per round. The single runtime value is repeated in every table row.
                long[] times = stat.hashrates;
                int runtime = stat.runtime;

                // Build table data
                List headers = Arrays.asList("Index", "Hashrate", "Runtime", "");
                ArrayList tableRows = new ArrayList();
                long min = Long.MAX_VALUE;
                long max = Long.MIN_VALUE;
                ArrayList samples = new ArrayList();
                long sum = 0;

                // The table lists every round, but only positive rates count toward min, max,
                // average and score.
                for (int idx = 0; idx < times.length; idx++) {
                    long rt = times[idx];
                    tableRows.add(Arrays.asList(String.valueOf(idx + 1), formatHashrate(rt), String.valueOf(runtime), ""));
                    if (rt > 0) {
                        samples.add(rt);
                        sum += rt;
                        min = Math.min(min, rt);
                        max = Math.max(max, rt);
                    }
                }

                // With no positive round, min, max, average and score all become 0 instead of the
                // sentinel values.
                min = (min == Long.MAX_VALUE) ? 0 : min;
                max = (max == Long.MIN_VALUE) ? 0 : max;
                // Integer division: rounds of 100, 200 and 301 give 601 / 3 = 200.
                long avg = samples.isEmpty() ? 0 : sum / samples.size();

                // Second entry from the end after sorting; falls back to max with fewer than 2 samples
                long hashrate;
                if (samples.size() < 2) {
                    hashrate = max;
                } else if (samples.size() < 2) {
                    // Should not happen given check above
                    hashrate = samples.isEmpty() ? 0 : (long) samples.get(0);
                } else {
                    // Example: rounds of 100, 300 and 200 sort to 100, 200, 300, so the score is
                    // 200.
                    Collections.sort(samples);
                    hashrate = (long) samples.get(samples.size() - 2);
                }

                // Summary metrics
                rows.add(DetailItem.create(activity.getString(R.string.label_min), formatHashrate(min)));
                rows.add(DetailItem.create(activity.getString(R.string.label_max), formatHashrate(max)));
                rows.add(DetailItem.create(activity.getString(R.string.label_average), formatHashrate(avg)));
                rows.add(DetailItem.create(activity.getString(R.string.label_score), formatHashrate(hashrate)));

                DetailItem table = new DetailItem();
                // A type 3 row renders headers over tableRows as a table.
                table.type = 3;
                table.headers = headers;
                table.rows = tableRows;
                rows.add(table);

                // Add divider
                DetailItem divider = new DetailItem();
                divider.type = 2;
                divider.text = "";
                rows.add(divider);

                // Submit only when the result beats the stored best
                String unit = device;
                // Case-insensitive match onto the canonical spelling, so "cpu - multi" becomes
                // "CPU - Multi". Any other device text is kept as given, and it forms both the
                // preference key algo_unit and the submitted unit.
                switch (device.toLowerCase()) {
                    case "cpu - single": unit = "CPU - Single"; break;
                    case "cpu - multi":  unit = "CPU - Multi";  break;
                    case "gpu - cuda":   unit = "GPU - Cuda";   break;
                    case "gpu - opencl": unit = "GPU - OpenCL"; break;
                    case "gpu - metal":  unit = "GPU - Metal";  break;
                    case "gpu - vulkan": unit = "GPU - Vulkan"; break;
                }

                SharedPreferences prefs = activity.getSharedPreferences("BenchmarkPrefs", Context.MODE_PRIVATE);
                // The default of 0 means that, for a key not yet stored, any score above 0 is
                // saved and sent.
                long savedHashrate = prefs.getLong(algo + "_" + unit, 0);
                if (hashrate > savedHashrate) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("BenchmarkPrefs", Context.MODE_PRIVATE).edit();
                    editor.putLong(algo + "_" + unit, hashrate);
                    // apply writes the new best to memory at once and to disk in the background.
                    editor.apply();

                    JSONObject data = new JSONObject();
                    try {
                        data.put("d", BakeryApplication.config.device.deviceName);
                        data.put("c", BakeryApplication.config.device.cpuName);

                        String gpuName = "Unknown GPU";
                        // With no GPUs the placeholder "Unknown GPU" is sent. Otherwise the first
                        // GPU's name is sent.
                        if (BakeryApplication.config.device.gpuCount > 0) {
                            gpuName = BakeryApplication.config.device.gpuDevices[0].name;
                        }
                        data.put("g", gpuName);

                        data.put("o", BakeryApplication.config.device.osName);
                        data.put("v", BakeryApplication.config.appInfo.value);
                        data.put("a", algo);
                        data.put("u", unit);
                        data.put("s", hashrate);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Skips sending for this entry and moves to the next one. The best already
                        // written to preferences stays.
                        continue;
                    }

                    String body = data.toString();
                    RequestBody requestBody = RequestBody.create(body, MediaType.get("application/json"));
                    // A system property can override the target address. Without it the built-in
                    // default is used.
                    String url = System.getProperty("benchminer.scores.url", "https://scores.example/submit");
                    Request request = new Request.Builder().url(url).post(requestBody).build();
                    // enqueue sends the request asynchronously, so this loop does not wait for the
                    // reply.
                    app.miner.SharedState.httpClient.newCall(request).enqueue(new ScoreSubmitCallback(4));
                }
            }
        }

        // DetailsUpdateTask mode 0 puts the report in the details view and also sets status and
        // background.
        postToUi(new DetailsUpdateTask(this, rows, 0));
    }

    @Override
    public final void pollStatus() {
        // Any failure in reading or parsing is swallowed, so a bad poll changes nothing. The first
        // report that carries a session raises the interval from 1000 to 2000 ms.
        try {
            String json = NativeInterface.reportBakery();
            app.miner.MinerStatus status = app.miner.MinerStatus.parse(json);
            if (status != null && status.session != null) {
                this.pollIntervalMs = 2000;
                updateFromSample(status);
            }
        } catch (Exception e) {}
    }

    @Override
    public final void setupViews() {
        if (currentBenchmark == null) return;

        ArrayList items = new ArrayList();
        items.add(new ConfigItem(activity.getString(R.string.label_algorithm), currentBenchmark.algorithm));
        items.add(new ConfigItem(activity.getString(R.string.label_device), currentBenchmark.device));

        // Lists every queued entry, numbered from 1, after the current algorithm and device.
        for (int i = 0; i < benchmarks.size(); i++) {
            BenchmarkEntry b = (BenchmarkEntry) benchmarks.get(i);
            items.add(new ConfigItem("Benchmark " + (i + 1), b.algorithm + ", " + b.device));
        }
        // DetailsUpdateTask mode 1 sends these rows to the config view.
        postToUi(new DetailsUpdateTask(this, items, 1));
    }

    @Override
    public final void initNative() {
        // Once the queue is exhausted this returns without touching nativeInterface or
        // currentBenchmark.
        if (index >= benchmarks.size()) return;
        currentBenchmark = (BenchmarkEntry) benchmarks.get(index);

        nativeInterface.isBenchmark = true;
        nativeInterface.algorithmName = currentBenchmark.algorithm;
        nativeInterface.iteration = 5;
        nativeInterface.runtime = 12;

        // Single-CPU forces one worker. Multi-CPU leaves workerCount as it already is.
        if (currentBenchmark.device.equalsIgnoreCase("CPU - Single")) {
            nativeInterface.cpu = true;
            nativeInterface.workerCount = 1;
        } else if (currentBenchmark.device.equalsIgnoreCase("CPU - Multi")) {
            nativeInterface.cpu = true;
        } else {
            nativeInterface.gpu = true;
            // Anything else is treated as a GPU device: "GPU - OpenCL" yields "OpenCL". A device
            // string shorter than 6 characters makes substring throw.
            nativeInterface.computeInterface = currentBenchmark.device.substring(6); // "GPU - "
        }
    }

    @Override
    public final void updateFromSample(app.miner.MinerStatus status) {
        BenchmarkResult stat = status.benchmark;
        // The run lasts runtime seconds per round times the rounds.
        int totalSeconds = stat.runtime * stat.iteration;
        // timestampStart must be in epoch seconds, because the current time is converted from
        // milliseconds before subtracting. For example, 1000060000 ms minus a start of 1000000
        // gives 60 s.
        long elapsed = (System.currentTimeMillis() / 1000) - status.session.timestampStart;
        // For runtime 12 and iteration 5, the bar covers 60 s, with elapsed seconds as the current
        // value.
        postToUi(new ProgressUpdateRunnable(this, totalSeconds, elapsed));
    }

    @Override
    public final void showError() {
    }

    @Override
    public final boolean shouldRetry() {
        // We still have benchmarks to run if index < size
        return index < benchmarks.size();
    }

    @Override
    public final void resetState() {
        // Puts the interval back to 1000 ms, the value that pollStatus raises to 2000 once a
        // session appears.
        this.pollIntervalMs = 1000;
    }
}
