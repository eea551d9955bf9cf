// Stand-in for the GCM registrar (gcm.jar's GCMRegistrar): GCM is gone, so it keeps a local registration id.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	// "" when not registered
	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	public static void register(Context context, String senderId) {
		prefs(context).edit().putString("regId", senderId + ":" + UUID.randomUUID()).apply();
	}
}
