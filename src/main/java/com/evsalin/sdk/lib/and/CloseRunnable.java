package com.evsalin.sdk.lib.and;

class CloseRunnable implements Runnable {

    final JsBridge bridge;

    CloseRunnable(JsBridge paramJsBridge) {
        this.bridge = paramJsBridge;
    }

    @Override
    public void run() {
        bridge.adWebView.view.closeAd();
    }

}
