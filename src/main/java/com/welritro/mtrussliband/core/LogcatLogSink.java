package com.welritro.mtrussliband.core;

import android.util.Log;

class LogcatLogSink implements LogSink{
    final SdkLogger mSdkLogger;

    LogcatLogSink(SdkLogger sdkLogger){
        mSdkLogger = sdkLogger;
    }
    public void logDebug(String msg) {
        Log.d(mSdkLogger.tag, msg);
    }

    public void logError(String msg) {
        Log.e(mSdkLogger.tag, msg);
    }

}
