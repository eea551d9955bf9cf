package com.welritro.mtrussliband.core;

import android.content.DialogInterface;
import android.widget.EditText;

import com.welritro.mtrussliband.ui.Styles;

class PinOkListener implements android.content.DialogInterface.OnClickListener
{

	private final EditText input;

	final PinInputDialogRunnable owner;

	PinOkListener(PinInputDialogRunnable pinin, EditText et)
	{
		super();
		owner = pinin;
		input = et;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

		String sEpin = input.getText().toString().trim();
		if (sEpin.equals(""))
		{
			owner.sdk.showPinError();
		} else if (!sEpin.matches("[a-zA-Z0-9]*"))
		{
			owner.sdk.showPinError();
		} else
		{
			owner.sdk.showProgress(Styles.TXT_PROCESSING_WAIT);

			if (owner.sdk.paramPayment.sBillType.startsWith("BPNS"))
			{
				owner.sdk.startMessageThread(sEpin);
			} else
			{
				new EpinPaymentThread(owner.sdk, sEpin).start();
			}
		}
	}

}
