package com.welritro.mtrussliband.core;

import android.app.AlertDialog;
import android.widget.EditText;

import com.welritro.mtrussliband.ui.Styles;

class PinInputDialogRunnable implements Runnable
{
	final MTrussSDK sdk;

	PinInputDialogRunnable(MTrussSDK mtsdk)
	{
		super();
		sdk = mtsdk;
	}

	@Override
	public void run()
	{
		final EditText input = new EditText(sdk.activity);
		
		input.setHint(Styles.TXT_LABEL_PIN_INPUT_MESSAGE_HELPER);

		AlertDialog.Builder builder = new AlertDialog.Builder(sdk.activity);
		builder.setTitle(MTrussSDK.GLO_APP_NAME).setMessage(Styles.TXT_LABEL_PIN_INPUT_MESSAGE);

		builder.setView(input);

		builder.setPositiveButton("Ok", new PinOkListener(this, input));

		builder.setNegativeButton("Cancel", new PinCancelListener(this));

		builder.setCancelable(false);

		builder.show();
	}
}
