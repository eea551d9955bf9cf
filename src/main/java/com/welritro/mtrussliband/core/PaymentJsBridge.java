package com.welritro.mtrussliband.core;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class PaymentJsBridge {
    Context context;
    final WebPaymentActivity activity;

    PaymentJsBridge(WebPaymentActivity _activity, Context context) {
        activity = _activity;
        this.context = context;
    }

    // The payment page reports its result (101 paid, 102 failed, 107 cancelled) and closes
    @JavascriptInterface
    public void updateStatus(int status) {
        activity.reportStatus(status);
        activity.finish();
    }
}
