package com.welritro.mtrussliband.core;

class SendDeviceIdAltTask extends Thread{

	final MTrussSDK sdk;
	
	SendDeviceIdAltTask(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	public void run() {
		sdk.sendSms(1, MTrussSDK.GLO_IMEI + MTrussSDK.GLO_MCC + MTrussSDK.GLO_MNC);
	}
	
}
