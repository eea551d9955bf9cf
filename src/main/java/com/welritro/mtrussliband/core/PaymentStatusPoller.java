package com.welritro.mtrussliband.core;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.welritro.mtrussliband.lib.ConfigStore;
import com.welritro.mtrussliband.lib.Crypto;
import com.welritro.mtrussliband.lib.LicenseItem;

class PaymentStatusPoller extends Thread {

	final MTrussSDK sdk;
	
	PaymentStatusPoller(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void run() {
		List<NameValuePair> nameValuePairs;
		HttpResponse response;
		String sURL = "";
		String srefURL = "";
		boolean bSuccess = false;
		String sResponse = "";
		try {
			if (!ConfigStore.isOnline(sdk.activity)) {
				sdk.vWaitforMT();
				return;
			}
			sURL = "http://" + sdk.sURL;
			srefURL = "http://" + sdk.sURL;
			SdkLogger.getInstance().logDebug("isSMSPaymentSuccessfulBSO-URL: " + sURL);
			
			int iTimeToSleep = ConfigManager.shortTimeout;
			int iTimeouts = ConfigManager.syncState;
			int iTryCount = 1;
			int iMaxTry = ConfigManager.mediumTimeout;
			
			while ((iTryCount <= iMaxTry) && (bSuccess == false) && (MTrussSDK.ifStatusReceived == false)) {
				nameValuePairs = sdk.getParams();
				BasicNameValuePair testCount1 = new BasicNameValuePair("tcount",String.valueOf(iTryCount));
				nameValuePairs.add(testCount1);
				nameValuePairs.add(new BasicNameValuePair("mcount", String.valueOf(iMaxTry)));
				nameValuePairs.add(new BasicNameValuePair("mtpg", "MTrussPin"));

				response = ConfigStore.request(sURL, srefURL, nameValuePairs, sdk.activity, 0);
				if (response != null) {
					// Parse and Decode Response
					sResponse = ConfigStore.readBody(response);
					sResponse = Crypto.decode(sResponse);
					sResponse = ConfigManager.replaceAllLiteral(sResponse, "\\n", "\n").trim();
					SdkLogger.getInstance().logDebug("isSMSPaymentSuccessfulBSO-Response: " + sResponse);
					
					if (sdk.paramPayment.bIsIAP) {
						if (sResponse.startsWith("Y")) {
							bSuccess = true;
						} else {
							// If ALR then it means it is already bought
							if (sResponse.indexOf("ALR") > -1) {
								sdk.mtConfig.parseResponse(sResponse,new ArrayList<LicenseItem>(), "","", sdk.paramPayment);
							}
						}
					} else {
						// If SYS then success, all other codes fail
						if (sResponse.indexOf("SYS") > -1) {
							SdkLogger.getInstance().logDebug("isSMSPaymentSuccessfulBSO-Payment has completed successfully.");
							sdk.mtConfig.parseResponse(sResponse,new ArrayList<LicenseItem>(), "","", sdk.paramPayment);
							bSuccess = true;
							break;
						} else if (sResponse.indexOf("ALR") > -1) {
							sdk.mtConfig.parseResponse(sResponse,new ArrayList<LicenseItem>(), "","", sdk.paramPayment);
						}
					}
					SdkLogger.getInstance().logDebug("isSMSPaymentSuccessfulBSO-Payment is not successful yet.");
				} else {
					SdkLogger.getInstance().logError("isSMSPaymentSuccessfulBSO-HTTP response is null.");
				}

				try {
					Thread.sleep(iTimeToSleep);
				} catch (InterruptedException e) {
					SdkLogger.getInstance().logDebug("isSMSPaymentSuccessfulBSO-Thread.sleep() has been interrupted. " + e);
				}

				iTryCount = iTryCount + iTimeToSleep;
				iTimeToSleep = iTimeToSleep + iTimeouts;
			}

			if (!bSuccess) {
				// time-out occured
				SdkLogger.getInstance().logDebug("IsPaymentSuccessful-Time-out has occured.");
				if (!MTrussSDK.ifStatusReceived){
					sdk.handleEvent(106, sdk.paramPayment); // Receive reply time-out.
				}
			} else {
				if (!MTrussSDK.ifStatusReceived) {
					sdk.handleEvent(101, sdk.paramPayment);
				}
			}

		} catch (Exception e) {
			sdk.handleEvent(103, sdk.paramPayment);
		}
	}
}
