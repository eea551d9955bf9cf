// Stand-in for the GCM registrar (gcm.jar's GCMRegistrar, obfuscated as com.google.a.a.c): GCM is gone, so it keeps a local registration id.
package com.google.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class c {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	// checkDevice
	public static void a(Context context) {
	}

	// checkManifest
	public static void b(Context context) {
	}

	// getRegistrationId: "" when not registered
	public static String e(Context context) {
		return prefs(context).getString("regId", "");
	}

	// register
	public static void a(Context context, String senderId) {
		prefs(context).edit().putString("regId", senderId + ":" + UUID.randomUUID()).apply();
	}
}
