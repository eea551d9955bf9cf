package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final MTrussSDK sdk;
	
	CancelClickListener(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	public void onClick(DialogInterface dialog, int which) {
		// cancel payment
		sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_USER_ABORT, sdk.paramPayment);
	}
}
