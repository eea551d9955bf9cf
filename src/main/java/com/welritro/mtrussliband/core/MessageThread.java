package com.welritro.mtrussliband.core;

class MessageThread extends Thread {

	final MTrussSDK sdk;

	private final String message;

	MessageThread(MTrussSDK sdk, String message) {
		this.sdk = sdk;
		this.message = message;
	}

	@Override
	public void run() {
		sdk.sendSms(message);
	}
}
