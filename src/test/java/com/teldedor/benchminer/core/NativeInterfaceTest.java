package com.teldedor.benchminer.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.miner.MinerStatus;
import app.miner.PresetStore;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PoolServer;

/**
 * Runs the engine (the libbakery stand-in) through NativeInterface and reads its reports with
 * MinerStatus, as the monitor screens do. The build sets BAKERY_ROUND_MS to shorten rounds.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeInterfaceTest {

    @Test
    public void appStartOpensTheEngineAndSetsTheUserAgent() {
        // Robolectric has created BakeryApplication from the manifest before each test.
        assertEquals(Runtime.getRuntime().availableProcessors(), BakeryApplication.config.device.cpuCoreCount);
        assertEquals("BenchMiner/" + BakeryApplication.config.appInfo.value, NativeInterface.userAgent);
        assertEquals(new ArrayList<>(BakeryApplication.config.algorithms.keySet()), PresetStore.algorithmList);
    }

    @Test
    public void benchmarkOfTwoRoundsMeasuresTwoPositiveHashrates() {
        NativeInterface engine = new NativeInterface();
        engine.isBenchmark = true;
        engine.algorithmName = "sha256d";
        engine.cpu = true;
        engine.iteration = 2;
        engine.runtime = 1;

        MinerStatus status = MinerStatus.parse(engine.runBakery());

        assertEquals(2, status.benchmark.hashrates.length);
        assertTrue(status.benchmark.hashrates[0] > 0);
        assertTrue(status.benchmark.hashrates[1] > 0);
    }

    @Test
    public void bakingAgainstThePoolGetsSharesAccepted() throws Exception {
        try (PoolServer pool = new PoolServer(0)) {
            pool.start();
            NativeInterface engine = new NativeInterface();
            engine.isBaking = true;
            engine.algorithmName = "sha256d";
            engine.cpu = true;
            engine.poolAddress = "localhost:" + pool.getPort();
            engine.walletAddress = "wallet";
            engine.workerName = "worker";
            Thread run = start(engine, new AtomicReference<>());

            MinerStatus status = MinerStatus.parse(NativeInterface.reportBakery());
            for (long end = System.currentTimeMillis() + 20000; status.baking.left == 0 && System.currentTimeMillis() < end; ) {
                Thread.sleep(100);
                status = MinerStatus.parse(NativeInterface.reportBakery());
            }
            NativeInterface.stopBakery();
            run.join(5000);

            assertTrue(status.session.statusConnected);
            assertTrue(status.baking.left > 0);
            assertEquals(0, status.baking.top);
            assertTrue(pool.getAcceptedCount() >= status.baking.left);
        }
    }

    @Test
    public void stopBakeryEndsASessionWithinASecond() throws Exception {
        NativeInterface engine = new NativeInterface();
        engine.isClusterServer = true;
        AtomicReference<String> result = new AtomicReference<>();
        Thread run = start(engine, result);
        // A cluster server runs until it is stopped.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && !MinerStatus.parse(NativeInterface.reportBakery()).session.statusDescription.startsWith("cluster server"); ) {
            Thread.sleep(20);
        }
        assertTrue(run.isAlive());

        NativeInterface.stopBakery();
        run.join(1000);

        assertFalse(run.isAlive());
        assertEquals("stopped", MinerStatus.parse(result.get()).session.statusDescription);
    }

    private static Thread start(NativeInterface engine, AtomicReference<String> result) {
        Thread run = new Thread(() -> result.set(engine.runBakery()));
        run.start();
        return run;
    }
}
