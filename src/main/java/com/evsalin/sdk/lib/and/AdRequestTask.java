package com.evsalin.sdk.lib.and;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class AdRequestTask implements Runnable {

	final EvsalinView view;

	AdRequestTask(EvsalinView view) {
		this.view = view;
	}

	@Override
	public void run() {

		OutputStreamWriter writer = null;

		BufferedReader reader = null;

		try {
			EvsalinUtil.log(null, Log.DEBUG, "SLEEPING");
			if (EvsalinView.requestDelay > 0)
				Thread.sleep(EvsalinView.requestDelay * 1000L);
		} catch (Exception e) {
		}
		view.connectionType = EvsalinUtil.getConnectionType(view.getContext());
		if (view.connectionType.equals("offline")) {
			if (EvsalinView.adListener != null)
				EvsalinView.adListener.onAdmErrorNoNetwork();
			return;
		}
		EvsalinUtil.log(null, Log.DEBUG, "NOT SLEEPING");

		boolean isBusy = view.busy;
		view.busy = false;

		List params = new ArrayList();

		params.add(new BasicNameValuePair("admaid", EvsalinView.adUnitId));

		params.add(new BasicNameValuePair("devip", "true"));

		params.add(new BasicNameValuePair("app", "1"));

		String szUserAgent = EvsalinView.userAgent;
		if (EvsalinView.userAgent == "") {
			EvsalinView.userAgent = EvsalinUtil.getUserAgent(view.webView);
			szUserAgent = EvsalinView.userAgent;
		}
		params.add(new BasicNameValuePair("ua", szUserAgent));
		params.add(new BasicNameValuePair("sdk", "ADMAND1000"));

		params.add(new BasicNameValuePair("apiver", "1.6"));

		params.add(new BasicNameValuePair("fmt", "json"));

		params.add(new BasicNameValuePair("sh", Integer
				.toString(this.view.display.getHeight())));

		params.add(new BasicNameValuePair("sw", Integer
				.toString(this.view.display.getWidth())));

		params.add(new BasicNameValuePair("adtype", Integer
				.toString(EvsalinView.adType)));

		if ((EvsalinView.age != null) && (!EvsalinView.age.equals(""))) {
			params.add(new BasicNameValuePair("age", EvsalinView.age));
		}

		params.add(new BasicNameValuePair("mraid", Boolean
				.toString(this.view.mraidEnabled)));

		if ((EvsalinView.gender != null) && (!EvsalinView.gender.equals(""))) {
			params.add(new BasicNameValuePair("gender", EvsalinView.gender));
		}

		String orientation = "landscape";
		if (this.view.display.getWidth() <= this.view.display.getHeight()) {
			orientation = "portrait";
		}
		if ((this.view.parentWidth == 0) && (this.view.parentHeight == 0)) {
			this.view.parentWidth = this.view.display.getWidth();
			this.view.parentHeight = this.view.display.getHeight();
		}
		params.add(new BasicNameValuePair("parent_height", Integer
				.toString(this.view.parentHeight)));

		params.add(new BasicNameValuePair("parent_width", Integer
				.toString(this.view.parentWidth)));

		params.add(new BasicNameValuePair("device_orientation", orientation));

		EvsalinUtil.updateLocation(this.view.getContext().getApplicationContext());

		if (EvsalinUtil.getLastLocation() != null) {
			params.add(new BasicNameValuePair("lat", Double.toString(EvsalinUtil
					.getLastLocation().getLatitude())));

			params.add(new BasicNameValuePair("lon", Double.toString(EvsalinUtil
					.getLastLocation().getLongitude())));
		}

		params.add(new BasicNameValuePair("an", EvsalinUtil
				.getAppName(this.view.getContext().getApplicationContext())));

		params.add(new BasicNameValuePair("av", EvsalinUtil
				.getAppVersion(this.view.getContext().getApplicationContext())));

		params.add(new BasicNameValuePair("ap", EvsalinUtil
				.getAppPackage(this.view.getContext().getApplicationContext())));

		params.add(new BasicNameValuePair("udaid", EvsalinUtil
				.getDeviceId(this.view.getContext())));

		params.add(new BasicNameValuePair("mac", EvsalinUtil
				.getMacAddress(this.view.getContext())));
		// MCC
		params.add(new BasicNameValuePair("mcc", this.view.mcc));
		// MNC
		params.add(new BasicNameValuePair("mnc", this.view.mnc));

		params.add(new BasicNameValuePair("im", this.view.imei));

		params.add(new BasicNameValuePair("is", this.view.imsi));

		UrlEncodedFormEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		synchronized (this) {
			try {
				URL url = new URL(EvsalinConstants.adRequestUrl);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.setRequestMethod("POST");
				urlConnection.setDoOutput(true);
				urlConnection.setDoInput(true);
				urlConnection.setUseCaches(false);
				urlConnection.setAllowUserInteraction(false);
				urlConnection.setRequestProperty("http.useragent",
						System.getProperty("http.agent"));
				urlConnection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=utf-8");
				urlConnection.setConnectTimeout(5000);
				urlConnection.setReadTimeout(5000);
				entity.writeTo(new DataOutputStream(urlConnection.getOutputStream()));

				EvsalinUtil.log(null, Log.DEBUG, "Sending request");

				int responseCode = urlConnection.getResponseCode();
				if (responseCode == 200) {

					InputStream in = urlConnection.getInputStream();
					String resp = EvsalinUtil.readStream(in);
					EvsalinUtil.log(null, Log.DEBUG, "Response => " + resp);
					JSONObject ad = new JSONObject(resp);
					this.view.adData = new AdData(this.view.getContext()
							.getApplicationContext(), ad, EvsalinView.adListener);
					this.view.prepareAd();
					this.view.uiHandler.post(this.view.adLoadedTask);
				} else {
					if (EvsalinView.adListener != null) {
						EvsalinView.adListener.onAdmIllegalHttpStatusCode(responseCode, "");
					}
				}

			} catch (ClientProtocolException e) {
				EvsalinUtil.log(null, Log.DEBUG, "Error in HTTP request / protocol");
				if (EvsalinView.adListener != null) {
					EvsalinView.adListener.onAdmException(e);
				}
				e.printStackTrace();
			} catch (IOException e) {
				EvsalinUtil.log(null, Log.DEBUG,
						"Could not receive a http response on an ad request");
				if (EvsalinView.adListener != null) {
					EvsalinView.adListener.onAdmException(e);
				}
				e.printStackTrace();
			} catch (JSONException e) {
				EvsalinUtil.log(null, Log.DEBUG, "Could not parse json object");
				if (EvsalinView.adListener != null) {
					EvsalinView.adListener.onAdmException(e);
				}
				e.printStackTrace();
			} catch (Exception e) {
				EvsalinUtil.log(null, Log.DEBUG,
						"Could not receive a http response on an ad request");
				if (EvsalinView.adListener != null) {
					EvsalinView.adListener.onAdmException(e);
				}
				e.printStackTrace();
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (reader != null)
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}
		this.view.busy = isBusy;
	}
}
