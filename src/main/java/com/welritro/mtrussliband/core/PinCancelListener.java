package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class PinCancelListener implements android.content.DialogInterface.OnClickListener
{
	final PinInputDialogRunnable owner;

	PinCancelListener(PinInputDialogRunnable pinin)
	{
		super();
		owner = pinin;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{

		owner.sdk.handleEvent(MTrussSDKListener.STATUS_PAYMENT_FAILURE_ISSUE_USER_ABORT, owner.sdk.paramPayment);

		return;
	}
}
