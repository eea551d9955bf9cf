/*
 * Reports when an ad page has loaded. On each page finish it tells the owning EvsalinView, sends
 * empty message 0 to the handler if there is one, and in display mode 2 asks the view to display
 * the ad.
 */
package com.evsalin.sdk.lib.and;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {

    final AdWebView adWebView;

    AdWebViewClient(AdWebView adWebView) {
        this.adWebView = adWebView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.adWebView.view
                .onAdPageLoaded(this.adWebView);
        if (this.adWebView.handler != null)
            this.adWebView.handler.sendEmptyMessage(0);
        if (EvsalinView.getDisplayMode() == 2)
            this.adWebView.view.displayAd();
    }

    @Override
    public boolean shouldOverrideUrlLoading(
            WebView view, String url) {
        // Returning true after loadUrl keeps every link inside this same WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

}
