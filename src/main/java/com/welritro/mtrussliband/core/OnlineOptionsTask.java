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
			sdk.handleEvent(302, null);
		} else {
			List<NameValuePair> nameValuePairs = sdk.getParams();
			final String MTRUSSUPDATE_PARAM = "mtpg";
			nameValuePairs.add(new BasicNameValuePair(MTRUSSUPDATE_PARAM,	"MTrussOp"));

			String sURL = "http://" + sdk.sURL;
			sdk.logger.logDebug("bGetOnlineOptions:MakePayment-URL:" + sURL + "::" + nameValuePairs);

			HttpResponse response;
			response = ConfigStore.request(sURL, sURL, nameValuePairs,	sdk.activity,0);

			if (response == null) {
				sdk.logger.logError("MakePayment-HTTP response is null.");
				sdk.handleEvent(302, null);
				return;
			}

			String sResponse = "";
			try {
				sResponse = ConfigStore.readBody(response);
				response.getStatusLine().getStatusCode();
			} catch (Exception e) {
				sdk.logger.logError("bGetOnlineOptions-Error encoding URL "	+ e);
				sdk.handleEvent(302, null);
				return;
			}
			
			if (sdk.mtConfig.updateLicenses(sResponse, true)) {
				sdk.handleEvent(301, null);
			}
			else {
				sdk.handleEvent(302, null);
			}
		}
	}
}
