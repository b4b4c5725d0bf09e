package com.teldedor.benchminer.core;

import static org.junit.Assert.assertEquals;

import app.miner.PresetStore;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app start opens the engine (the libbakery stand-in) through NativeInterface.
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
}
