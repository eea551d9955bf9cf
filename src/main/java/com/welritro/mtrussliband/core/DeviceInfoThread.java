package com.welritro.mtrussliband.core;

class DeviceInfoThread extends Thread {

	final MTrussSDK sdk;

	DeviceInfoThread(MTrussSDK mtsdk) {
		super();
		sdk = mtsdk;
	}

	@Override
	public void run() {
		
		sdk.sendSms(1, MTrussSDK.GLO_IMEI
				+ MTrussSDK.GLO_MCC + MTrussSDK.GLO_MNC);
		
	}
}
