package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class TermsClickListener implements DialogInterface.OnClickListener {

	final MTrussSDK sdk;
	
	TermsClickListener(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	public void onClick(DialogInterface dialog, int which) {
		// which will contain the result
		switch (which) {
		case DialogInterface.BUTTON_NEUTRAL:
			sdk.showTerms();
			return;
		case DialogInterface.BUTTON_NEGATIVE:
			SdkLogger.getInstance().logDebug(
					"Payment terms have been rejected");
			sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_USER_ABORT, sdk.paramPayment);
			break;
		case DialogInterface.BUTTON_POSITIVE:
			SdkLogger.getInstance().logDebug(
					"Payment terms have been accepted");
			sdk.processPayment();
			break;
		}
	}
}
