/*
 * Opens a URL the ad page asked for through AdData.openUrl, which reports the click on success;
 * JsBridge.open posts it to run on the UI thread.
 */
package com.evsalin.sdk.lib.and;

class OpenRunnable implements Runnable {

    final JsBridge bridge;
    private final String url;

    OpenRunnable(JsBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        bridge.adWebView.ad.openUrl(url);
    }

}
