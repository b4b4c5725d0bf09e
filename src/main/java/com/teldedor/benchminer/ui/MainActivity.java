/*
 * Runs the main screen of the app. onCreate shows the version name and shows an update button when
 * a cached version compares newer. It reads the consent status shared with SplashActivity to
 * decide whether to show the banner container. When the banner is shown for the first time, it
 * starts or joins ad SDK initialization through MobileAdsSettingManager's lock-guarded flags and
 * then loads a banner. Five page fragments are then built, or recovered by tag, and showFragment
 * swaps them into one container. dispatchTouchEvent hides the keyboard on outside taps, and
 * showWebsiteDialog offers to open the website in a browser.
 */
package com.teldedor.benchminer.ui;

import actions.StopHandler;

import consent.ConsentInformationProvider;
import consent.ConsentInformation;
import consent.ComponentHolder;

import update.VersionInfo;

import util.InputFilters;

import listeners.AdInitListener;
import listeners.UpdateClickListener;
import listeners.WebsiteClickListener;

import app.benchmark.ui.DeviceListFragment;
import app.benchmark.ui.SystemInfoFragment;
import app.benchmark.ui.BenchmarkSettingsFragment;
import app.benchmark.ui.ClusterSettingsFragment;
import app.benchmark.ui.SummaryFragment;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.BaseAdView;
import ads.BackgroundExecutors;

import ads.InitializationComponent;
import ads.InitializationTask;
import ads.InitializationCallback;
import ads.MobileAdsSettingManager;
import ads.ClientSingleton;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import logging.AdLog;

import com.teldedor.benchminer.R;
import com.teldedor.benchminer.core.BakeryApplication;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.InitThreadSwitch;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.HashMap;
import java.util.Optional;

import common.Preconditions;

public class MainActivity extends AppCompatActivity {

    /**
     * Maps each page tag ("INFO", "BENCH", "MINER", "CLUSTER", "ABOUT") to its fragment. The same
     * tags are passed to showFragment, so after recreation onCreate can look each fragment up
     * again in the FragmentManager.
     */
    public final HashMap<String, Fragment> fragments = new HashMap<>();

    /**
     * Becomes true once a banner load has been issued. It is checked and set only in the ad block
     * of onCreate.
     */
    public boolean adRequested = false;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // A tap outside the focused text field clears its focus and hides
        // the keyboard.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a focused EditText is handled. Other focused views, or no focus at all, pass
            // straight through.
            View currentFocus = getCurrentFocus();
            if (currentFocus instanceof EditText) {
                Rect rect = new Rect();
                // getGlobalVisibleRect gives screen coordinates, which match getRawX/getRawY. For
                // example, a field spanning y 100..160 and a tap at y 300 counts as outside.
                currentFocus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    currentFocus.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_nav);

        /* show the version name */
        String versionName = BakeryApplication.config.appInfo.value;
        ((TextView) findViewById(R.id.logo_version)).setText(versionName);

        /* check and display if an update is available */
        TextView updateBtn = findViewById(R.id.update_button);
        // The "version_cache" prefs are filled elsewhere. The presence of the "version" key alone
        // decides whether a VersionInfo is built, and missing string fields then default to "".
        SharedPreferences prefs = getSharedPreferences("version_cache", MODE_PRIVATE);
        VersionInfo versionInfo = null;
        if (prefs.contains("version")) {
            versionInfo = new VersionInfo();
            versionInfo.version = prefs.getString("version", "");
            versionInfo.url = prefs.getString("url", "");
            prefs.getBoolean("force", false);
            versionInfo.notes = prefs.getString("notes", "");
        }
        // The button appears only when the cached version compares greater than the running
        // version name. With no cache, or a cached version that is equal or older, it is removed
        // from the layout with GONE.
        if (versionInfo != null && InputFilters.compareVersions(versionInfo.version, versionName) > 0) {
            updateBtn.setText("⬆ " + versionInfo.version);
            updateBtn.setVisibility(View.VISIBLE);
            updateBtn.setOnClickListener(new UpdateClickListener(this, versionInfo));
        } else {
            updateBtn.setVisibility(View.GONE);
        }

        TextView websiteText = findViewById(R.id.text_website);
        InputFilters.applyFilters(websiteText);
        websiteText.setVisibility(View.VISIBLE);

        LinearLayout adContainer = findViewById(R.id.ad_container);
        // provider.get() yields the ConsentInformation that SplashActivity.requestConsentInfo also
        // updates, so both activities share its lock and flags.
        ConsentInformationProvider provider = (ConsentInformationProvider) ComponentHolder.getInstance(this).informationProvider;
        ConsentInformation consentInformation = (ConsentInformation) provider.get();
        boolean requested;
        // SplashActivity.requestConsentInfo writes requested under this same lock. Until requested is
        // set, the stored status is ignored and treated as 0.
        synchronized (consentInformation.lock) {
            requested = consentInformation.requested;
        }
        int curStatus;
        if (!requested) {
            curStatus = 0;
        } else {
            curStatus = consentInformation.storage.preferences.getInt("consent_status", 0);
        }
        // The banner is hidden only when the status is not 3 and forms.form holds a value. Every other
        // case shows it.
        if (curStatus != 3 && consentInformation.forms.form.get() != null) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);

            // The flag blocks a second AdView and load request for this activity instance.
            if (!adRequested) {
                AdInitListener listener = new AdInitListener();
                MobileAdsSettingManager settings = MobileAdsSettingManager.getInstance();
                Object lock = settings.lock;
                boolean startInitialization = false;
                // Only a caller that finds neither initializing nor initialized set flips initializing
                // and starts initialization. Others only queue the listener or read the finished
                // status, so the startup below runs once.
                synchronized (lock) {
                    // While another caller is still initializing, the listener is only queued, to
                    // be called when that run finishes.
                    if (settings.initializing) {
                        settings.listeners.add(listener);
                    } else if (settings.initialized) {
                        // When initialization has already finished, the status is read straight
                        // from the manager. checkState throws if the manager was never created.
                        synchronized (settings.managerLock) {
                            Preconditions.checkState("MobileAds.initialize() must be called prior to getting initialization status.", settings.manager != null);
                            try {
                                MobileAdsSettingManager.initializationStatus(settings.manager.getAdapterStates());
                            } catch (RemoteException unused) {
                                AdLog.error("Unable to get Initialization status.");
                            }
                        }
                    } else {
                        // Setting initializing inside the lock makes any later caller take the
                        // queuing branch while this one runs the startup below.
                        settings.initializing = true;
                        settings.listeners.add(listener);
                        startInitialization = true;
                    }
                }
                // Startup runs outside the lock but under the managerLock. A RemoteException during setup is
                // only logged, and initialization continues.
                if (startInitialization) {
                    synchronized (settings.managerLock) {
                        try {
                            settings.createManager(this);
                            settings.manager.setInitializationCallback(new InitializationCallback(0, settings));
                            settings.manager.setAdapterCreator(new AdapterCreator());
                            settings.g.getClass();
                            settings.g.getClass();
                        } catch (RemoteException e) {
                            AdLog.error("MobileAdsSettingManager initialization failed", e);
                        }

                        // AdFlags.load runs before the flag lookups below, which read
                        // ClientSingleton.instance.flags.
                        AdFlags.load(this);

                        // There are two background executor choices, each gated by its own
                        // InitThreadSwitch value together with the initOnBgThread flag. If neither
                        // applies, initialize() runs inline on the thread running onCreate.
                        if (((Boolean) InitThreadSwitch.a.get()).booleanValue() && ((Boolean) ClientSingleton.instance.flags.get(AdFlags.initOnBgThread)).booleanValue()) {
                            AdLog.debug("Initializing on bg thread");
                            BackgroundExecutors.a.execute(new InitializationTask(settings, 0));
                        } else if (((Boolean) InitThreadSwitch.b.get()).booleanValue() && ((Boolean) ClientSingleton.instance.flags.get(AdFlags.initOnBgThread)).booleanValue()) {
                            BackgroundExecutors.b.execute(new InitializationTask(settings, 1));
                        } else {
                            AdLog.debug("Initializing on calling thread");
                            settings.initialize();
                        }
                        new InitializationComponent(this);
                        new InitializationComponent(this);
                        new InitializationComponent(this);
                    }
                }

                // The banner is added to the visible container before loadAd. adRequested is set
                // only after the request has been issued.
                BaseAdView adView = new AdView(this);
                adView.setAdSize(AdSize.banner);
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                adContainer.addView(adView);
                AdRequest.Builder requestBuilder = new AdRequest.Builder(11);
                adView.loadAd(new AdRequest(requestBuilder));
                adRequested = true;
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        // On a fresh start each page gets a new fragment. After recreation, the fragment restored
        // under the same tag is reused, and a new one is made only when none was found.
        fragments.put("INFO", savedInstanceState == null ? new SystemInfoFragment() : Optional.ofNullable(fm.findFragmentByTag("INFO")).orElse(new SystemInfoFragment()));
        fragments.put("BENCH", savedInstanceState == null ? new DeviceListFragment() : Optional.ofNullable(fm.findFragmentByTag("BENCH")).orElse(new DeviceListFragment()));
        fragments.put("MINER", savedInstanceState == null ? new BenchmarkSettingsFragment() : Optional.ofNullable(fm.findFragmentByTag("MINER")).orElse(new BenchmarkSettingsFragment()));
        fragments.put("CLUSTER", savedInstanceState == null ? new ClusterSettingsFragment() : Optional.ofNullable(fm.findFragmentByTag("CLUSTER")).orElse(new ClusterSettingsFragment()));
        fragments.put("ABOUT", savedInstanceState == null ? new SummaryFragment() : Optional.ofNullable(fm.findFragmentByTag("ABOUT")).orElse(new SummaryFragment()));
        // Only a fresh start shows INFO explicitly. After recreation the FragmentManager has
        // already restored the fragment that was shown.
        if (savedInstanceState == null) {
            showFragment(fragments.get("INFO"), "INFO");
        }

        BottomNavigationView nav = findViewById(R.id.bottom_nav);
        nav.setOnItemSelectedListener(new StopHandler(4, this));
        nav.setSelectedItemId(R.id.nav1);
    }

    /**
     * A null page is ignored. replace removes whatever sits in the container and registers the
     * page under tag, which onCreate later uses to find it. commit is asynchronous and throws if
     * called after the activity state was saved.
     */
    public final void showFragment(Fragment page, String tag) {
        if (page == null) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container_view, page, tag);
        ft.commit();
    }

    /**
     * The positive button has no listener, so it only dismisses the dialog. The negative "open"
     * button hands the ACTION_VIEW intent for the website to WebsiteClickListener.
     */
    public final void showWebsiteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(R.string.dialog_website_title);
        builder.setTitle(title);
        builder.setMessage(getString(R.string.dialog_website_text));
        builder.setPositiveButton(getString(R.string.dialog_website_ok), null);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://website.example"));
        String openText = getString(R.string.dialog_website_open);
        WebsiteClickListener openListener = new WebsiteClickListener(this, 1, browser);
        builder.setNegativeButton(openText, openListener);
        builder.create().show();
    }
}
