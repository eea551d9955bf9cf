package com.welritro.mtrussliband.core;

public class SdkLogger {
    String tag = null;
    private LogSink logSink = null;

    private static SdkLogger instance = null;

    public static SdkLogger getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new SdkLogger();
        instance.setDebugEnabled(true);

        return instance;
    }

    private SdkLogger() {
        tag = "MTrussAndroidSDK";
    }

    public synchronized void logDebug(String msg) {
        this.logSink.logDebug(msg);
    }

    public synchronized void setDebugEnabled(boolean debug) {
        if (debug) {
            this.logSink = new LogcatLogSink(this);
        } else {
            this.logSink = new NullLogSink(this);
        }
    }

    public synchronized void logError(String msg) {
        this.logSink.logError(msg);
    }
}
