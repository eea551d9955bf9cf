package com.evsalin.sdk.lib.and;

public interface AdEventListener {
	
	public void onEvent();
	
}
