package com.welritro.mtrussliband.core;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.welritro.mtrussliband.lib.ConfigStore;

class GetOnlineOdpTask extends Thread{

	final MTrussSDK sdk;
	
	GetOnlineOdpTask(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void run() {
		if (!ConfigStore.isOnline(sdk.activity)) {
			sdk.handleEvent(MTrussSDKListener.IS_ONLINE_RECOM_FAILED, null);
		}
		else {
			List<NameValuePair> nameValuePairs;
			HttpResponse response;
			String sURL = "";
			String srefURL;
			nameValuePairs = sdk.getParams();
			sURL = "http://" + sdk.sURL;
			srefURL = "http://" + sdk.sURL;

			// add the page parameter to the end of the param list
			final String MTRUSSUPDATE_PARAM = "mtpg";
			nameValuePairs.add(new BasicNameValuePair(MTRUSSUPDATE_PARAM, "MTrussOdp"));

			sdk.logger.logDebug("vGetOnlineODP-URL:" + sURL + "::" + nameValuePairs);
			response = ConfigStore.request(sURL, srefURL, nameValuePairs, sdk.activity, 0);

			if (response == null) {
				sdk.logger.logError("vGetOnlineODP-HTTP response is null.");
				sdk.handleEvent(MTrussSDKListener.IS_ONLINE_RECOM_FAILED, null);
			} else {
				String sResponse = "";
				try {
					sResponse = ConfigStore.readBody(response);
				} catch (Exception e) {
					sdk.logger.logError("vGetOnlineODP-Error encoding URL " + e);
					sdk.handleEvent(MTrussSDKListener.IS_ONLINE_RECOM_FAILED, null);
					return;
				}
				sdk.logger.logDebug("vGetOnlineODP-" + sResponse);
				if (sdk.mtConfig.updateRecommended(sResponse, true)){
					sdk.handleEvent(MTrussSDKListener.IS_ONLINE_RECOM_SUCCESSFUL, null);
				}
				else {
					sdk.handleEvent(MTrussSDKListener.IS_ONLINE_RECOM_FAILED, null);
				}
			}
		}
	}
	
}
