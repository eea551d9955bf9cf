package com.welritro.mtrussliband.core;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.welritro.mtrussliband.billing.BillingResponseChecker;

class GooglePlayPurchaseThread extends Thread {

	final MTrussSDK sdk;
	
	GooglePlayPurchaseThread(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void run() {
		try {
			// if GooglePlay billing service is not ready, return unsuccessful status
			if (!sdk.billingConnected) {
				sdk.handleEvent(110, sdk.paramPayment);
				return;
			}

			// check if the billing API version supports this purchase type
			if (sdk.billingService.isBillingSupported(3,sdk.activity.getPackageName(), sdk.paramPayment.sGPlayPurchaseType) != 0) {
				sdk.handleEvent(110, sdk.paramPayment);
				return;
			}

			// request the buy intent for the product
			Bundle bundle = sdk.billingService.getBuyIntent(
					3, sdk.activity.getPackageName(),
					sdk.paramPayment.sGPlaySKU,
					sdk.paramPayment.sGPlayPurchaseType,
					"bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");

			// a non-zero response code means the buy intent could not be created
			if (BillingResponseChecker.check(bundle) != 0) {
				sdk.handleEvent(110, sdk.paramPayment);
				return;
			}

			// show the google play checkout screen
			PendingIntent pendingIntent = bundle
					.getParcelable("BUY_INTENT");
			
			sdk.activity.startIntentSenderForResult(
					pendingIntent.getIntentSender(),
			1001, new Intent(), 0, 0, 0);
			
		} catch (Exception e) {
			// any unhandled error marks the payment as failed
			sdk.handleEvent(102, sdk.paramPayment);
		}
	}

}
