package com.evsalin.sdk.lib.and;

class ViewReadyCallback implements AdReadyListener {

	final EvsalinView view;

	ViewReadyCallback(EvsalinView view) {		
		this.view = view;
	}
	
	@Override
	public void onReady() {
		this.view.uiHandler.sendEmptyMessage(2);
	}
}
