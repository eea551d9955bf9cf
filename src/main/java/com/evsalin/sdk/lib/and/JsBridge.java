/*
 * Methods that an ad page's script can call, bound to one AdWebView. close and open post a
 * Runnable to that view, so the close or the URL launch runs on the UI thread. logMessage only
 * writes the message to the log.
 */
package com.evsalin.sdk.lib.and;

import android.util.Log;

class JsBridge {

    final AdWebView adWebView;

    JsBridge(AdWebView adWebView) {
        this.adWebView = adWebView;
    }

    public void close() {
        EvsalinUtil.log(null, Log.INFO, "Called close from Ad with.");
        this.adWebView.post(new CloseRunnable(this));
    }

    public void logMessage(String message) {
        EvsalinUtil.log(null, Log.INFO, "Called logMessage from Ad with : " + message);
    }

    public void open(String url) {
        EvsalinUtil.log(null, Log.INFO, "Called open from Ad with : " + url);
        this.adWebView.post(new OpenRunnable(this, url));
    }

}
