package com.welritro.mtrussliband.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

class SmsSentReceiver extends BroadcastReceiver{

	final MTrussSDK sdk;
	
	SmsSentReceiver(MTrussSDK sdk) {
		this.sdk = sdk;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// this is called when the sms is sent.
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			SdkLogger.getInstance().logDebug(
					"SendSMSMessages-SMS sent RESULT_OK.");
			sdk.handleEvent(MTrussSDKListener.STATUS_INT_SMS_SENT_SUCCESS, sdk.paramPayment); // success
			break;
		case SmsManager.RESULT_ERROR_RADIO_OFF:
			SdkLogger.getInstance().logError(
					"SendSMSMessages-SMS sent android.telephony.SmsManager.RESULT_ERROR_RADIO_OFF.");
			sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_SMS, sdk.paramPayment); // failed to send sms
			break;
		case SmsManager.RESULT_ERROR_NULL_PDU:
			SdkLogger.getInstance().logError(
					"SendSMSMessages-SMS sent android.telephony.SmsManager.RESULT_ERROR_NULL_PDU.");
			sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_SMS, sdk.paramPayment); // failed to send sms
			break;
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			SdkLogger.getInstance().logError(
					"SendSMSMessages-SMS sent android.telephony.SmsManager.RESULT_ERROR_NO_SERVICE.");
			sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_SMS, sdk.paramPayment); // failed to send sms
			break;
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			SdkLogger.getInstance().logError(
					"SendSMSMessages-SMS sent android.telephony.SmsManager.RESULT_ERROR_GENERIC_FAILURE.");
			sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_SMS, sdk.paramPayment); // failed to send sms
			break;
		default:
			SdkLogger.getInstance().logError(
					"SendSMSMessages-Defaul error");
			sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_SMS, sdk.paramPayment); // failed to send sms
			break;
		}
	}
}
