package com.evsalin.sdk.lib.and;

import android.view.View;
import android.webkit.WebView;

class ReloadClickListener implements View.OnClickListener {

    final EvsalinActivity activity;
    private final WebView webView;

    ReloadClickListener(EvsalinActivity paramActivity, WebView paramWebView) {
        this.activity = paramActivity;
        this.webView = paramWebView;
    }

    @Override
    public void onClick(View v) {
        this.webView.reload();
    }

}
