package com.welritro.mtrussliband.core;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PaymentWebViewClient extends WebViewClient {
    private final ProgressDialog loadingDialog;
    final WebPaymentActivity activity;

    PaymentWebViewClient(WebPaymentActivity webPaymentActivity, ProgressDialog progressDialog) {
        loadingDialog = progressDialog;
        activity = webPaymentActivity;
    }

    public void onPageFinished(WebView view, String url) {
        if (loadingDialog.isShowing() && loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onPageFinished(view, url);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (loadingDialog.isShowing() && loadingDialog != null) {
            loadingDialog.dismiss();
        }
        MTrussSDK.GLO_SERVER_ALERT = "There is a problem with the internet connection. Please try again later";
        activity.reportStatus(102);
        activity.finish();
    }
}
