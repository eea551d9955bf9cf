package com.evsalin.sdk.lib.and;

import android.view.View;
import android.webkit.WebView;

class WebBackClickListener implements View.OnClickListener {
	
	final EvsalinActivity activity;
	private final WebView webView;
	  
	WebBackClickListener(EvsalinActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}
	  
	public void onClick(View v) {
		if (this.webView.canGoBack()) {
			this.webView.goBack();
		} else {
			this.activity.finish();
		}
	}
}
