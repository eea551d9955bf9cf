package com.evsalin.sdk.lib.and;

class ClickTrackRunnable implements Runnable {

    final AdWebView adWebView;

    ClickTrackRunnable(AdWebView paramAdWebView) {
        this.adWebView = paramAdWebView;
    }

    @Override
    public void run() {
        adWebView.view.sendTracking(
                this.adWebView.ad.getClickTrack(), "click");
    }

}
