/*
 * Application startup asks the native engine for its description once and parses it into the
 * shared static config. That config then seeds the user agent sent with later native requests and
 * the algorithm list kept in PresetStore. If the native call or the parse throws, the error is
 * printed and config stays null, so both follow-up steps are skipped. getLocalIpAddress is a
 * separate helper that scans network interfaces by name and does not touch config.
 */
package com.teldedor.benchminer.core;

import app.miner.MinerStatus;
import app.miner.PresetStore;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.teldedor.benchminer.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class BakeryApplication extends Application {
    /**
     * Null until onCreate parses it, and still null after onCreate if that step threw.
     */
    public static MinerStatus config;

    // IPv4 address of the first Wi-Fi interface, or "Unavailable"
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String ifaceName = iface.getName();
                // Interfaces are matched by name only. The first matching interface with a
                // non-loopback IPv4 address wins, in the order NetworkInterface lists them.
                if (ifaceName.startsWith("wlan") || ifaceName.contains("wifi")) {
                    for (InetAddress addr : Collections.list(iface.getInetAddresses())) {
                        if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                            return addr.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException ends the whole scan and falls through to the Unavailable result.
            e.printStackTrace();
        }
        return "Unavailable";
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set the default night mode to 1 and re-apply it to every live delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        try {
            BakeryApplication.config = MinerStatus.parse(NativeInterface.openBakery());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both null checks are needed: config is null when parsing failed, and appInfo may be
        // absent from a parsed result.
        if (BakeryApplication.config != null && BakeryApplication.config.appInfo != null) {
            // For example, app name X and appInfo value 1.2 give X/1.2; when this is skipped,
            // userAgent keeps its empty default.
            NativeInterface.userAgent = this.getString(R.string.app_name) + "/" + BakeryApplication.config.appInfo.value;
        }

        if (BakeryApplication.config != null && BakeryApplication.config.algorithms != null) {
            Set<String> keys = BakeryApplication.config.algorithms.keySet();
            ArrayList<String> keyList = new ArrayList<String>(keys);
            // getInstance is called with its result unused. algorithmList is then set to a copy of
            // the algorithm names, in the order the map's keySet yields them.
            PresetStore.getInstance(this);
            PresetStore.algorithmList = new ArrayList<String>(keyList);
        }
    }
}
