package com.teldedor.benchminer.ui;

import actions.DelayedAction;
import actions.StopHandler;

import E0.p_2;

import G1.M_2;
import G1.T_2;
import G1.c;
import G1.y_2;

import K1.C_2;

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
     * Sets e under lock d before queuing the task on the executor of b, so MainActivity reads the
     * stored consent status from then on. The getClass() calls fail fast on null.
     */
    public static void requestConsentInfo(SplashActivity activity) {
        activity.getClass();
        C_2 callback = new C_2(27);
        M_2 provider = (M_2) c.c(activity).A;
        T_2 consentMgr = (T_2) provider.a_4();
        UpdateChecker checker = new UpdateChecker(activity, 1, consentMgr);
        StopHandler action = new StopHandler(5, activity);
        synchronized (consentMgr.d) {
            consentMgr.e = true;
        }
        c reg = consentMgr.b;
        reg.getClass();
        p_2 task = new p_2(reg, activity, callback, checker, action, 1, false);
        ((y_2) reg.w).execute(task);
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
