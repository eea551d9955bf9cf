/*
 * Sends the ad's click-track URL to EvsalinView.sendTracking with type "click";
 * AdWebView.trackClick runs this on its own thread.
 */
package com.evsalin.sdk.lib.and;

class ClickTrackRunnable implements Runnable {

    final AdWebView adWebView;

    ClickTrackRunnable(AdWebView adWebView) {
        this.adWebView = adWebView;
    }

    @Override
    public void run() {
        adWebView.view.sendTracking(
                this.adWebView.ad.getClickTrack(), "click");
    }

}
