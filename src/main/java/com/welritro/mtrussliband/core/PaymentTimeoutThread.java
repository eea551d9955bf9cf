package com.welritro.mtrussliband.core;

class PaymentTimeoutThread extends Thread{
	final MTrussSDK sdk;
	
	PaymentTimeoutThread(MTrussSDK sdk) {
		this.sdk = sdk;
	}
	
	@Override
	public void run() {
		try {
			int iS_Timeout = 0;
			int iTime = 2000;
			while (iS_Timeout < ConfigManager.longTimeout) {
				if (MTrussSDK.ifStatusReceived == false) {
					Thread.sleep(iTime);
					iS_Timeout = iS_Timeout + iTime;
				} else {
					iS_Timeout = ConfigManager.longTimeout;
				}
			}

			if (!MTrussSDK.ifStatusReceived) {
				sdk.handleEvent(106, sdk.paramPayment);
				// this length of time has passed, there is not reply from
				// intent. tell user to check credit elsewhere.
			}
		} catch (Exception e) {
			sdk.handleEvent(106, sdk.paramPayment);
		}
	}

}
