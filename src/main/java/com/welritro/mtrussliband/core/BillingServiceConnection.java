package com.welritro.mtrussliband.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {
    final MTrussSDK sdk;

    BillingServiceConnection(MTrussSDK argSDK) {
        sdk = argSDK;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        sdk.billingService = IInAppBillingService.Stub.asInterface(service);
        sdk.billingConnected = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        sdk.billingService = null;
        sdk.billingConnected = false;
    }
}
