package com.evsalin.sdk.lib.and;

import java.util.TimerTask;

class AdRefreshTimerTask extends TimerTask {

	final EvsalinView view;

	AdRefreshTimerTask(EvsalinView view) {		
		this.view = view;
	}
	
	@Override
	public void run() {
		EvsalinUtil.log(null, 3, "Refreshing ad ...");
		this.view.loadAd(true);
	}

}
