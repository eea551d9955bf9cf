/*
 * Shows load progress in the title of the WebView's activity: "Loading..." while the page loads,
 * then the page URL when it reaches 100.
 */
package com.evsalin.sdk.lib.and;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final EvsalinActivity activity;

    ProgressChromeClient(EvsalinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Activity localActivity = (Activity) view.getContext();
        localActivity.setTitle("Loading...");
        // newProgress runs from 0 to 100 while Activity.setProgress expects 0 to 10000, so 45
        // becomes 4500.
        localActivity.setProgress(newProgress * 100);
        if (newProgress == 100)
            localActivity.setTitle(view.getUrl());
    }
}
