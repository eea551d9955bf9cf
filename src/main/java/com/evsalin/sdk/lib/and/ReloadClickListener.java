/*
 * Reloads the current page of the given WebView when the view this listener is set on is clicked,
 * fetching the page again rather than moving through history.
 */
package com.evsalin.sdk.lib.and;

import android.view.View;
import android.webkit.WebView;

class ReloadClickListener implements View.OnClickListener {

    final EvsalinActivity activity;
    private final WebView webView;

    ReloadClickListener(EvsalinActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        this.webView.reload();
    }

}
