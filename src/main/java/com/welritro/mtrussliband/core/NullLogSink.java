package com.welritro.mtrussliband.core;

class NullLogSink implements LogSink {
    final SdkLogger mSdkLogger;

    NullLogSink(SdkLogger sdkLogger) {
        mSdkLogger = sdkLogger;
    }

    public void logDebug(String msg) {
    }

    public void logError(String msg) {
    }

}
