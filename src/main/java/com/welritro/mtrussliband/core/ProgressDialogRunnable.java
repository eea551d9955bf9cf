package com.welritro.mtrussliband.core;

import android.app.ProgressDialog;

class ProgressDialogRunnable implements Runnable {
	final MTrussSDK sdk;
	
	ProgressDialogRunnable(MTrussSDK sdk, String message) {
		this.sdk = sdk;
		this.message = message;
	}

	private final String message;

	public void run() {
		try {
			if (sdk.progressDialog == null) {
				sdk.progressDialog = new ProgressDialog(sdk.activity);
			}
			if (message.length() > 0) {
				sdk.progressDialog.setMessage(message);
				sdk.progressDialog.setIndeterminate(true);
				sdk.progressDialog.setCancelable(false);
				sdk.progressDialog.show();
			} else {
				sdk.progressDialog.dismiss();
				sdk.progressDialog = null;
			}
		} catch (Exception e) {}
	}
}
