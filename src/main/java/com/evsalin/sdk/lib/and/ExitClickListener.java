package com.evsalin.sdk.lib.and;

import android.content.DialogInterface;

import com.welritro.mtrussliband.core.ClientGame;

class ExitClickListener implements DialogInterface.OnClickListener {
	
	final ClientGame game;

	ExitClickListener(ClientGame game) {		
		this.game = game;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		android.os.Process.killProcess(android.os.Process.myPid());
		this.game.finish();
	}

}
