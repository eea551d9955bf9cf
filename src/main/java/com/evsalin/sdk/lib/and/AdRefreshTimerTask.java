package com.evsalin.sdk.lib.and;

import android.util.Log;

import java.util.TimerTask;

class AdRefreshTimerTask extends TimerTask {

	final EvsalinView view;

	AdRefreshTimerTask(EvsalinView view) {		
		this.view = view;
	}
	
	@Override
	public void run() {
		EvsalinUtil.log(null, Log.DEBUG, "Refreshing ad ...");
		this.view.loadAd(true);
	}

}
