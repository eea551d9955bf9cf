package com.evsalin.sdk.lib.and;

public interface AdReadyListener {
	
	public void onReady();
}
