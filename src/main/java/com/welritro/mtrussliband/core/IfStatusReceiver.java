package com.welritro.mtrussliband.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IfStatusReceiver extends BroadcastReceiver {

	final MTrussSDK sdk;
	
	IfStatusReceiver(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int if_status = 0;
		try {
			if_status = intent.getIntExtra("ifStatus", 0);
			if (if_status == 1) {
				MTrussSDK.ifStatusReceived = true;
				sdk.handleEvent(101, sdk.paramPayment); // success
			} else if (if_status == 2) {
				MTrussSDK.ifStatusReceived = true;
				sdk.handleEvent(102, sdk.paramPayment); // failure
			}
		} catch (Exception e) {}
	}

}
