/*
 * Asks the EvsalinView behind the bridge's AdWebView to close the ad; JsBridge.close posts it so
 * it runs on the UI thread.
 */
package com.evsalin.sdk.lib.and;

class CloseRunnable implements Runnable {

    final JsBridge bridge;

    CloseRunnable(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.adWebView.view.closeAd();
    }

}
