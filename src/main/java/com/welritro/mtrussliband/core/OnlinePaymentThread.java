package com.welritro.mtrussliband.core;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.welritro.mtrussliband.lib.ConfigStore;
import com.welritro.mtrussliband.lib.Crypto;

class OnlinePaymentThread extends Thread
{

	final MTrussSDK sdk;



	OnlinePaymentThread(MTrussSDK mtsdk)
	{
		super();
		sdk = mtsdk;
	}

	@Override
	public void run()
	{

		if (!ConfigStore.isOnline(sdk.activity))
		{
			sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_HTTP, sdk.paramPayment);
			return;
		}
		

		String sBuyResult = "";

		List<NameValuePair> postParams = sdk.getParams();

		
		if (sdk.paramPayment.bIsIAP)
		{
			postParams.add(new BasicNameValuePair("iaptxn", sdk.paramPayment.sTxnID));
		}
		postParams.add(new BasicNameValuePair("mtpg", "MTrussOp"));

		String sUrl = "http://" + sdk.sURL;

		String sAddOption = sdk.paramPayment.sLicOption;

		if (sAddOption.indexOf("=") > -1)
		{
			String sOk = sAddOption.substring(0, sAddOption.indexOf("="));

			String sOptVal = sAddOption.substring(sAddOption.indexOf("=") + 1);

			postParams.add(new BasicNameValuePair(sOk, sOptVal));
		}

		sdk.logger.logDebug("iBuyLicOnline" + "-URL:" + sUrl + "::" + postParams);

		HttpResponse r = ConfigStore.postForm(sUrl, sUrl, postParams, sdk.activity, 0);

		if (r == null)
		{
			sdk.logger.logError("iBuyLicOnline" + "-HTTP response is null.");
			sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_HTTP, sdk.paramPayment);
			return;
		}

		try
		{

			sBuyResult = Crypto.decode(ConfigStore.readBody(r));
			sBuyResult = ConfigManager.replaceAllLiteral(sBuyResult, "\\n", "\n").trim();

		} catch (Exception e)
		{
			sdk.logger.logError("iBuyLicOnline" + "-Error encoding URL " + e);
			sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_HTTP, sdk.paramPayment);
			return;
		}

		if (sBuyResult.length() > 0)
		{

			if (sdk.paramPayment.bIsIAP)
			{
				if (sBuyResult.startsWith("Y"))
				{
					sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_SUCCESS, sdk.paramPayment);
					return;
				} else if (sBuyResult.indexOf("ALR") > -1)
				{

					ArrayList<String> dummyParams = new ArrayList<String>();

					sdk.mtConfig.parseResponse(sBuyResult, dummyParams, "", "", sdk.paramPayment);

					sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_GEN, sdk.paramPayment);
					return;
				}
				sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_GEN, sdk.paramPayment);
			} else
			{

				if (sBuyResult.indexOf("SYS") > -1)
				{
					SdkLogger.getInstance().logDebug("isPaymentSuccessful-" + "Payment has completed successfully.");
					ArrayList<String> dummyParams = new ArrayList<String>();

					sdk.mtConfig.parseResponse(sBuyResult, dummyParams, "", "", sdk.paramPayment);

					sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_SUCCESS, sdk.paramPayment);

				} else if (sBuyResult.indexOf("ALR") > -1)
				{
					ArrayList<String> dummyParams = new ArrayList<String>();

					sdk.mtConfig.parseResponse(sBuyResult, dummyParams, "", "", sdk.paramPayment);

					sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_GEN, sdk.paramPayment);
				} else
				{
					sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_GEN, sdk.paramPayment);
				}

				return;
			}

		} else
		{
			sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_GEN, sdk.paramPayment);
		}

	}


}
