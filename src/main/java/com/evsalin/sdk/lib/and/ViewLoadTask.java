package com.evsalin.sdk.lib.and;

class ViewLoadTask implements Runnable {

	final EvsalinView view;

	ViewLoadTask(EvsalinView view) {
		this.view = view;
	}

	@Override
	public void run() {
		this.view.loadView();
	}

}
