package com.evsalin.sdk.lib.and;

import android.view.View;
import android.webkit.WebView;

class ForwardClickListener implements View.OnClickListener {

    final EvsalinActivity activity;
    private final WebView webView;

    ForwardClickListener(EvsalinActivity paramActivity, WebView paramWebView) {
        this.activity = paramActivity;
        this.webView = paramWebView;
    }

    @Override
    public void onClick(View v) {
        this.webView.goForward();
    }

}
