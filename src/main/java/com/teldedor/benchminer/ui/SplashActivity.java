package com.teldedor.benchminer.ui;

import actions.DelayedAction;
import actions.StopHandler;

import consent.ConsentInfoUpdateTask;

import consent.ConsentInformationProvider;
import consent.ConsentInformation;
import consent.ComponentHolder;
import consent.BackgroundExecutor;

import consent.ConsentRequestParameters;

import startup.UpdateChecker;

import util.UiRunnable;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.teldedor.benchminer.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import callbacks.UpdateCallback;

public class SplashActivity extends Activity {

    /**
     * Sets requested under the lock before queuing the task on the executor of holder, so
     * MainActivity reads the stored consent status from then on. The getClass() calls fail fast on null.
     */
    public static void requestConsentInfo(SplashActivity activity) {
        activity.getClass();
        ConsentRequestParameters parameters = new ConsentRequestParameters(27);
        ConsentInformationProvider provider = (ConsentInformationProvider) ComponentHolder.getInstance(activity).informationProvider;
        ConsentInformation consentInformation = (ConsentInformation) provider.get();
        UpdateChecker checker = new UpdateChecker(activity, 1, consentInformation);
        StopHandler action = new StopHandler(5, activity);
        synchronized (consentInformation.lock) {
            consentInformation.requested = true;
        }
        ComponentHolder holder = consentInformation.holder;
        holder.getClass();
        ConsentInfoUpdateTask task = new ConsentInfoUpdateTask(holder, activity, parameters, checker, action, 1, false);
        ((BackgroundExecutor) holder.executor).execute(task);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        /* check which day it is, for update check we only want to check once a day */
        UpdateCallback callback = new UpdateCallback(11, this);
        /* get the date of the last check from the settings */
        String curDate = getSharedPreferences("update_pref", MODE_PRIVATE).getString("last_checked_date", "");
        /* daily update checking takes place here */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Formatted in the default time zone, so "today" is the device's calendar day. Locale.US
        // keeps the digits plain for the string compare.
        String today = sdf.format(new Date());
        if (today.equals(curDate)) {
            /* already checked today avoid further unnecessary check */
            UiRunnable updateUi = new UiRunnable(callback, 0);
            // Posted rather than run inline, so the callback runs after onCreate returns.
            new Handler(Looper.getMainLooper()).post(updateUi);
        } else {
            // Otherwise the check runs on a new thread, off the main thread.
            DelayedAction action = new DelayedAction(this, 6, callback);
            Thread t = new Thread(action);
            t.start();
        }
    }
}
