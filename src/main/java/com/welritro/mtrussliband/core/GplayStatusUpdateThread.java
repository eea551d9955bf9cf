package com.welritro.mtrussliband.core;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.welritro.mtrussliband.lib.ConfigStore;
import com.welritro.mtrussliband.lib.Crypto;
import com.welritro.mtrussliband.lib.LicenseItem;

class GplayStatusUpdateThread extends Thread {

	final MTrussSDK sdk;
	
	private final String status, orderId, packageName, productId,
			purchaseTime, purchaseState, purchaseToken;
	
	GplayStatusUpdateThread(MTrussSDK sdk, String status, String orderId, String packageName, String productId, String purchaseTime, String purchaseState, String purchaseToken) {
		this.sdk = sdk;
		this.status = status;
		this.orderId = orderId;
		this.packageName = packageName;
		this.productId = productId;
		this.purchaseTime = purchaseTime;
		this.purchaseState = purchaseState;
		this.purchaseToken = purchaseToken;
	}

	@Override
	public void run() {
		// if no Internet Connection
		if (!ConfigStore.isOnline(sdk.activity)) {
			sdk.handleEvent(103, sdk.paramPayment);
			return;
		}

		List<NameValuePair> nameValuePairs;
		HttpResponse response;
		//URL
		String sURL = "http://" + sdk.sURL;
		boolean bSuccess = false;
		String responseGp = "";

		final String MTRUSSUPDATE_PARAM = "mtpg";

		// intialize params and post data
		nameValuePairs = sdk.getParams();
		// mark this request as a Google Play status update
		nameValuePairs.add(new BasicNameValuePair(MTRUSSUPDATE_PARAM,"MTrussGplay"));

		// include the license option as a name=value parameter
		String sLicIx = sdk.paramPayment.sLicOption;
		if (sLicIx.indexOf("=") > -1) {
			String sParm = sLicIx.substring(0, sLicIx.indexOf("="));
			String sVal = sLicIx.substring(sLicIx.indexOf("=") + 1);
			nameValuePairs.add(new BasicNameValuePair(sParm, sVal));
		}

		// add the status param
		nameValuePairs.add(new BasicNameValuePair("gpstatus", this.status));
		nameValuePairs.add(new BasicNameValuePair("gporderId", this.orderId));
		nameValuePairs.add(new BasicNameValuePair("gppackageName", this.packageName));
		nameValuePairs.add(new BasicNameValuePair("gpproductId", this.productId));
		nameValuePairs.add(new BasicNameValuePair("gppurchaseTime", this.purchaseTime));
		nameValuePairs.add(new BasicNameValuePair("gppurchaseState", this.purchaseState));
		nameValuePairs.add(new BasicNameValuePair("gppurchaseToken", this.purchaseToken));

		// try to update the status to the server 5 times
		int temp = 0;
		sdk.logger.logDebug("vUpdateGplayStatustoServer-URL:" + sURL + "::" + nameValuePairs);

		while (temp < 5 && responseGp.length() == 0) {
			temp++;
			responseGp = "";

			try {
				response = ConfigStore.request(sURL, sURL, nameValuePairs, sdk.activity,0);
				responseGp = ConfigStore.readBody(response);

				if (responseGp.length() > 0) {
					responseGp = Crypto.decode(responseGp);
					
					// Parse the response from server
					responseGp = ConfigManager.replaceAllLiteral(responseGp, "\\n", "\n").trim();
					sdk.mtConfig.parseResponse(responseGp, new ArrayList<LicenseItem>(), "", "", sdk.paramPayment);
				}
			} catch (Exception e) {}
		}

		// if status is not updated after 5 tries, mark the payment as failed
		if (responseGp.length() == 0) {
			sdk.handleEvent(103, sdk.paramPayment);
		} else {
			if (this.status.equals("OK")) {
				bSuccess = true;
			}
			if (bSuccess) {
				sdk.handleEvent(101, sdk.paramPayment);
			} else {
				sdk.handleEvent(102, sdk.paramPayment);
			}
		}
	}
}
