package com.evsalin.sdk.lib.and;

import android.content.DialogInterface;

import com.welritro.mtrussliband.core.ClientGame;

class DismissClickListener implements DialogInterface.OnClickListener {

	final ClientGame game;
	  
	DismissClickListener(ClientGame game) {		  
		this.game = game;
	}
	  
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
