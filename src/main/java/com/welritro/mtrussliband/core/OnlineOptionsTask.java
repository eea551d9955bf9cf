package com.welritro.mtrussliband.core;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.welritro.mtrussliband.lib.ConfigStore;

class OnlineOptionsTask extends Thread{

	final MTrussSDK sdk;
	
	OnlineOptionsTask(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void run() {
		if (!ConfigStore.isOnline(sdk.activity)) {
			sdk.handleEvent(MTrussSDKListener.IS_ONLINE_OPTIONS_FAILED, null);
		} else {
			List<NameValuePair> nameValuePairs = sdk.getParams();
			final String MTRUSSUPDATE_PARAM = "mtpg";
			nameValuePairs.add(new BasicNameValuePair(MTRUSSUPDATE_PARAM,	"MTrussOp"));

			String sURL = "http://" + sdk.sURL;
			sdk.logger.logDebug("bGetOnlineOptions:MakePayment-URL:" + sURL + "::" + nameValuePairs);

			HttpResponse response = ConfigStore.request(sURL, sURL, nameValuePairs,	sdk.activity,0);

			if (response == null) {
				sdk.logger.logError("MakePayment-HTTP response is null.");
				sdk.handleEvent(MTrussSDKListener.IS_ONLINE_OPTIONS_FAILED, null);
				return;
			}

			String sResponse = "";
			try {
				sResponse = ConfigStore.readBody(response);
				response.getStatusLine().getStatusCode();
			} catch (Exception e) {
				sdk.logger.logError("bGetOnlineOptions-Error encoding URL "	+ e);
				sdk.handleEvent(MTrussSDKListener.IS_ONLINE_OPTIONS_FAILED, null);
				return;
			}
			
			if (sdk.mtConfig.updateLicenses(sResponse, true)) {
				sdk.handleEvent(MTrussSDKListener.IS_ONLINE_OPTIONS_SUCCESSFUL, null);
			}
			else {
				sdk.handleEvent(MTrussSDKListener.IS_ONLINE_OPTIONS_FAILED, null);
			}
		}
	}
}
