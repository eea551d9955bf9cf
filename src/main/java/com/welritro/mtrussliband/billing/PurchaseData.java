package com.welritro.mtrussliband.billing;

import org.json.JSONException;
import org.json.JSONObject;

// A Google Play purchase, read from its INAPP_PURCHASE_DATA JSON
public class PurchaseData {

	private final JSONObject json;

	public PurchaseData(String itemType, String purchaseJson, String signature) throws JSONException {
		this.json = new JSONObject(purchaseJson);
	}

	public String getOrderId() {
		return json.optString("orderId");
	}

	public String getPackageName() {
		return json.optString("packageName");
	}

	public String getProductId() {
		return json.optString("productId");
	}

	public String getPurchaseTime() {
		return String.valueOf(json.optLong("purchaseTime"));
	}

	public int getPurchaseState() {
		return json.optInt("purchaseState");
	}

	public String getPurchaseToken() {
		return json.optString("purchaseToken");
	}
}
