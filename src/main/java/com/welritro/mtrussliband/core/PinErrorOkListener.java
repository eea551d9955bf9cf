package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class PinErrorOkListener implements android.content.DialogInterface.OnClickListener
{
	final PinErrorDialogRunnable owner;

	PinErrorOkListener(PinErrorDialogRunnable pinerr)
	{
		super();
		owner = pinerr;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		owner.sdk.showPinInput();
	}
}
