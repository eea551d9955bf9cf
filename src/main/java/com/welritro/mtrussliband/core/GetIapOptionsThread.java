package com.welritro.mtrussliband.core;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.welritro.mtrussliband.lib.ConfigStore;
import com.welritro.mtrussliband.lib.Crypto;
import com.welritro.mtrussliband.lib.LicenseItem;
import com.welritro.mtrussliband.ui.StyledMenuItem;

class GetIapOptionsThread extends Thread {

	final MTrussSDK sdk;
	
	GetIapOptionsThread(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void run() {
		// this takes the IAPID value when retrieving a list of IAP options online.
		if (!ConfigStore.isOnline(sdk.activity)) {
			sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_HTTP, sdk.paramPayment);
		} else {
			List<NameValuePair> nameValuePairs;
			HttpResponse response;
			String sURL = "";
			String srefURL = "";
			// setup all the parameters.
			nameValuePairs = sdk.getParams();
			sURL = "http://" + sdk.sURL;
			srefURL = "http://" + sdk.sURL;

			// includes the MTrussSDK param into the URL.
			final String MTRUSSIAP_PARAM = "mtpg";
			nameValuePairs.add(new BasicNameValuePair(MTRUSSIAP_PARAM, "MTrussIAP"));

			final String IAPID_PARAM = "iapid";
			nameValuePairs.add(new BasicNameValuePair(IAPID_PARAM, String.valueOf(sdk.paramPayment.sLicID)));

			nameValuePairs.add(new BasicNameValuePair("act", "getopt"));

			sdk.logger.logDebug("getIAPOptions-URL:" + sURL + "::" + nameValuePairs);
			response = ConfigStore.request(sURL, srefURL, nameValuePairs, sdk.activity,0);

			if (response == null) {
				sdk.logger.logError("iBuyLicOnline-HTTP response is null.");
				sdk.handleEvent(MTrussSDKListener.STATUS_INT_IAP_ONLINE_FETCH_FAILED, sdk.paramPayment);
			} else {
				String sResponse = "";
				try {
					sResponse = ConfigStore.readBody(response);
					if (MTrussSDK.GLO_IAP_VER <= 1) {
						sResponse = Crypto.decode(sResponse.replace(
								"\n", ""));
						sResponse = ConfigManager.replaceAllLiteral(sResponse,
								"\\n", "\n").trim();
						if (sdk.mtConfig.parseResponse(sResponse, new ArrayList<LicenseItem>(), "", "", sdk.paramPayment)) {
							sdk.handleEvent(MTrussSDKListener.STATUS_INT_IAP_ONLINE_FETCH_SUCCESS, sdk.paramPayment);
						} else {
							sdk.handleEvent(MTrussSDKListener.STATUS_INT_IAP_ONLINE_FETCH_FAILED, sdk.paramPayment);
						}
						return;
					}
					if (sdk.mtConfig.updateLicenses(sResponse, false) && (sdk.mtConfig.licenseItems.size() > 0)) {
						sdk.handleEvent(MTrussSDKListener.STATUS_INT_IAP_ONLINE_FETCH_FAILED, sdk.paramPayment);
						return;
					}
					for (int i = 0; i<sdk.mtConfig.licenseItems.size(); i++) {
						if (((LicenseItem) sdk.mtConfig.licenseItems.get(i)).type == 0) {
							StyledMenuItem item = new StyledMenuItem((LicenseItem) sdk.mtConfig.licenseItems.get(i), sdk.activity);
							MTPayment payment = sdk.createPayment(item, true);
							sdk.showProgress("");
							sdk.makePayment(payment);
							return;
						}
					}
				} catch (Exception e) {
					sdk.logger.logError("getIAPOptions-Error encoding URL "	+ e);
					sdk.handleEvent(MTrussSDKListener.STATUS_INT_IAP_ONLINE_FETCH_FAILED, sdk.paramPayment);
					return;
				}
				sdk.handleEvent(MTrussSDKListener.STATUS_INT_IAP_ONLINE_FETCH_FAILED, sdk.paramPayment);
				sdk.logger.logDebug("getIAPOptions-" + sResponse);
			}
		}
	}
}
