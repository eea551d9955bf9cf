package com.welritro.mtrussliband.core;

import android.app.AlertDialog;

import com.welritro.mtrussliband.ui.ChoiceDialog;
import com.welritro.mtrussliband.ui.Styles;

class TermsDialogRunnable implements Runnable {

	final MTrussSDK sdk;
	
	TermsDialogRunnable(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void run() {
		if (Styles.STYLE_DIALOG_CUSTOM) {
			// nicely styled dialog
			ChoiceDialog choiceDialog = new ChoiceDialog(
					sdk.activity,
					(MTrussSDK.GLO_APP_NAME + ":" + sdk.paramPayment.sTxtTerms), sdk.paramPayment.sTerms,
					sdk.paramPayment.sTxtOK,
					"", "");

			choiceDialog.setDialogListener(sdk.termsListener);
			choiceDialog.setCancelable(false);
			choiceDialog.show();
		} else {
			// vanilla android dialog
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(sdk.activity);
			alertBuilder.setTitle(MTrussSDK.GLO_APP_NAME + ":" + sdk.paramPayment.sTxtTerms);
			alertBuilder.setMessage(sdk.paramPayment.sTerms);
			alertBuilder.setPositiveButton(sdk.paramPayment.sTxtOK,	sdk.termsListener);
			alertBuilder.setCancelable(false);
			alertBuilder.show();
		}
	}
}
