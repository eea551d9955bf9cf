package com.welritro.mtrussliband.core;

import android.app.AlertDialog;

import com.welritro.mtrussliband.ui.Styles;

class PinErrorDialogRunnable implements Runnable
{

	final MTrussSDK sdk;

	PinErrorDialogRunnable(MTrussSDK mtsdk)
	{
		super();
		sdk = mtsdk;
	}

	@Override
	public void run()
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(sdk.activity);

		builder.setTitle(MTrussSDK.GLO_APP_NAME);
		builder.setMessage(Styles.TXT_LABEL_PIN_INPUT_ERROR);
		builder.setPositiveButton("Ok", new PinErrorOkListener(this));
		builder.setCancelable(false);
		builder.show();

	}
}
