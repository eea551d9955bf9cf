package com.evsalin.sdk.lib.and;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final EvsalinActivity activity;

    ProgressChromeClient(EvsalinActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onProgressChanged(WebView paramWebView, int paramInt) {
        Activity localActivity = (Activity) paramWebView.getContext();
        String str = "Loading...";
        localActivity.setTitle(str);
        localActivity.setProgress(paramInt * 100);
        if (paramInt == 100)
            localActivity.setTitle(paramWebView.getUrl());
    }
}
