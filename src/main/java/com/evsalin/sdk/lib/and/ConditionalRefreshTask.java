package com.evsalin.sdk.lib.and;

class ConditionalRefreshTask implements Runnable {

	final EvsalinView view;
	
	ConditionalRefreshTask(EvsalinView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		if(this.view.refreshEnabled)
			this.view.startRefresh();
	}

}
