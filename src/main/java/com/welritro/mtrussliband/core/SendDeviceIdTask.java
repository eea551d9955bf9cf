package com.welritro.mtrussliband.core;

class SendDeviceIdTask extends Thread{

	final MTrussSDK sdk;
	
	SendDeviceIdTask(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	public void run() {
		sdk.sendSms(0, MTrussSDK.GLO_IMEI + MTrussSDK.GLO_MCC + MTrussSDK.GLO_MNC);
	}
}
