package com.evsalin.sdk.lib.and;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ViewVisibilityHandler extends Handler {

	final EvsalinView view;

	ViewVisibilityHandler(EvsalinView view) {		
		this.view = view;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			this.view.setVisibility(View.VISIBLE);
			break;
		case 1:
		default:
			break;
		case 2:
			this.view.updateView();
			break;
		case 8:
			this.view.updateView();
			this.view.setVisibility(View.GONE);
		}
	}
}
