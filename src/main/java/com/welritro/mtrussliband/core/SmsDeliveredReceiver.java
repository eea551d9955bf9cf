package com.welritro.mtrussliband.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SmsDeliveredReceiver extends BroadcastReceiver{

	final MTrussSDK sdk;
	
	SmsDeliveredReceiver(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			SdkLogger.getInstance().logDebug(
					"SendSMSMessages-SMS delivered RESULT_OK.");
			break;
		case Activity.RESULT_CANCELED:
			SdkLogger.getInstance().logError(
					"SendSMSMessages-SMS delivered RESULT_CANCELED.");
			break;
		}
	}

}
