package com.evsalin.sdk.lib.and;

class JsBridge {

    final AdWebView adWebView;

    JsBridge(AdWebView paramAdWebView) {
        this.adWebView = paramAdWebView;
    }

    public void close() {
        EvsalinUtil.log(null, 4, "Called close from Ad with.");
        this.adWebView.post(new CloseRunnable(this));
    }

    public void logMessage(String paramString) {
        EvsalinUtil.log(null, 4, "Called logMessage from Ad with : " + paramString);
    }

    public void open(String paramString) {
        EvsalinUtil.log(null, 4, "Called open from Ad with : " + paramString);
        this.adWebView.post(new OpenRunnable(this, paramString));
    }

}
