package com.evsalin.sdk.lib.and;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
	
	final EvsalinView view;

	ViewClickListener(EvsalinView view) {		
		this.view = view;
	}

	public void onClick(View v) {
		view.onAdClick();
	}
}
