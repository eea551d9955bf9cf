package com.welritro.mtrussliband.core;

import android.content.Context;

public class PaymentJsBridge {
    Context context;
    final WebPaymentActivity activity;

    PaymentJsBridge(WebPaymentActivity _activity, Context context) {
        activity = _activity;
        this.context = context;
    }
}
