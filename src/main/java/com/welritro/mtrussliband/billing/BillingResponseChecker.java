package com.welritro.mtrussliband.billing;

import android.content.Intent;
import android.os.Bundle;

// Reads Google Play's RESPONSE_CODE: absent means OK (0)
public class BillingResponseChecker {

	public static int check(Bundle bundle) {
		return toCode(bundle.get("RESPONSE_CODE"));
	}

	public static int getResponseCode(Intent intent) {
		return toCode(intent.getExtras() == null ? null : intent.getExtras().get("RESPONSE_CODE"));
	}

	private static int toCode(Object code) {
		return (code instanceof Number) ? ((Number) code).intValue() : 0;
	}
}
