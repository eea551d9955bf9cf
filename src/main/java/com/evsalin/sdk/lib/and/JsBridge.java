package com.evsalin.sdk.lib.and;

import android.webkit.JavascriptInterface;

class JsBridge {

    final AdWebView adWebView;

    JsBridge(AdWebView paramAdWebView) {
        this.adWebView = paramAdWebView;
    }

    @JavascriptInterface
    public void close() {
        EvsalinUtil.log(null, 4, "Called close from Ad with.");
        this.adWebView.post(new CloseRunnable(this));
    }

    @JavascriptInterface
    public void logMessage(String paramString) {
        EvsalinUtil.log(null, 4, "Called logMessage from Ad with : " + paramString);
    }

    @JavascriptInterface
    public void open(String paramString) {
        EvsalinUtil.log(null, 4, "Called open from Ad with : " + paramString);
        this.adWebView.post(new OpenRunnable(this, paramString));
    }

}
