package com.evsalin.sdk.lib.and;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

class EvsalinUtil {

	private static Location lastLocation;

	static void log(Context ctx, int level, String msg) {
		Log.println(level, "Evsalin", msg);
	}

	static String getJsonString(JSONObject o, String key) {
		return o.optString(key);
	}

	static JSONArray getJsonArray(JSONObject o, String key) {
		JSONArray a = o.optJSONArray(key);
		return a != null ? a : new JSONArray();
	}

	static String getAppName(Context ctx) {
		return String.valueOf(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()));
	}

	static String getAppVersion(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	static String getAppPackage(Context ctx) {
		return ctx.getPackageName();
	}

	static String getDeviceId(Context ctx) {
		return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	static String getMacAddress(Context ctx) {
		try {
			WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return wm.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

	static String getConnectionType(Context ctx) {
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnected())
				return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
		} catch (Exception e) {
		}
		return "offline";
	}

	static String getUserAgent(WebView webView) {
		try {
			return webView.getSettings().getUserAgentString();
		} catch (Exception e) {
			String agent = System.getProperty("http.agent");
			return agent != null ? agent : "";
		}
	}

	static void updateLocation(Context ctx) {
		try {
			LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
			Location l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (l != null)
				lastLocation = l;
		} catch (Exception e) {
		}
	}

	static Location getLastLocation() {
		return lastLocation;
	}

	static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		try {
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
		} finally {
			in.close();
		}
		return out.toString("UTF-8");
	}
}
