package app.miner;

import ads.RemoteStringSource;

import android.os.RemoteException;

import logging.AdLog;

/**
 * Holds one string; kind decides whether toString() shows it (1) or falls back to the default
 * Object text.
 */
public final class AppInfo implements l0.c {
    public String value;
    // 1: toString() returns the value
    public final int kind;

    @Override
    public String d() {
        return this.value;
    }

    public AppInfo() {
        this.kind = 0;
    }

    @Override
    public void a(m0.b_2 program) {
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return this.value;
            default:
                return super.toString();
        }
    }
    public AppInfo(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * On RemoteException the error is logged and value becomes null, so callers must allow a null
     * string.
     */
    public AppInfo(RemoteStringSource source) {
        this.kind = 1;
        try {
            this.value = source.getString();
        } catch (RemoteException e) {
            AdLog.warn("", e);
            this.value = null;
        }
    }

}
