package com.evsalin.sdk.lib.and;

class OpenRunnable implements Runnable {

    final JsBridge bridge;
    private final String url;

    OpenRunnable(JsBridge paramJsBridge, String paramString) {
        this.bridge = paramJsBridge;
        this.url = paramString;
    }

    @Override
    public void run() {
        bridge.adWebView.ad.openUrl(url);
    }

}
