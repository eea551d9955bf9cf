package com.welritro.mtrussliband.core;

interface LogSink {

    void logDebug(String msg);

    void logError(String msg);
}
