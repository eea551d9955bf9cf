package com.welritro.mtrussliband.core;

import android.app.AlertDialog;

import com.welritro.mtrussliband.ui.ChoiceDialog;
import com.welritro.mtrussliband.ui.ParsedMessage;
import com.welritro.mtrussliband.ui.Styles;

class ConfirmDialogRunnable implements Runnable {

	final MTrussSDK sdk;
	
	ConfirmDialogRunnable(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	public void run() {
		// Split the confirm message into title and body.
		ParsedMessage prompt = new ParsedMessage(sdk.paramPayment.sConfMessage);
		if (Styles.STYLE_DIALOG_CUSTOM) {
			// nicely styled dialog
			ChoiceDialog choiceDialog = new ChoiceDialog(sdk.activity,
					prompt.title, prompt.body,
					sdk.paramPayment.sTxtOK,
					sdk.paramPayment.sTxtCancel,
					// The terms button is optional
					("".equals(sdk.paramPayment.sTerms) ? "" : sdk.paramPayment.sTxtTerms));

			choiceDialog.setDialogListener(sdk.termsListener);
			choiceDialog.setCancelable(false);
			choiceDialog.show();
		} else {
			// vanilla android dialog
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(sdk.activity);
			alertBuilder.setTitle(prompt.title);
			alertBuilder.setMessage(prompt.body);
			alertBuilder.setPositiveButton(sdk.paramPayment.sTxtOK,
					sdk.termsListener);
			alertBuilder.setNegativeButton(sdk.paramPayment.sTxtCancel,
					sdk.termsListener);
			if (!"".equals(sdk.paramPayment.sTerms))
				alertBuilder.setNeutralButton(sdk.paramPayment.sTxtTerms,
						sdk.termsListener);
			alertBuilder.setCancelable(false);
			alertBuilder.show();
		}
	}

}
