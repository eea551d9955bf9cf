package com.welritro.mtrussliband.core;

class CheckLicenseThread extends Thread {

	final MTrussSDK sdk;
	
	CheckLicenseThread(MTrussSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void run() {
		try {
			if (sdk.paramPayment.bIsIAP){
				sdk.handleEvent(108, sdk.paramPayment);
			}
			else{
				// this is the specified License period
				int iValidFor = Integer.parseInt(sdk.paramPayment.iLicDays);
				int iNumPlays = Integer.parseInt(sdk.paramPayment.iLicPlays);
				int iValidAt = Integer.parseInt(sdk.paramPayment.iLicTime);

				boolean result = ConfigManager.activateLicense(iValidFor, iNumPlays, iValidAt, sdk.paramPayment.iLicType);
				if (result) {
					sdk.handleEvent(108, sdk.paramPayment);
				} else {
					sdk.handleEvent(109, sdk.paramPayment);
				}
			}
		} catch (Exception e) {
			sdk.handleEvent(109, sdk.paramPayment);
		}
	}
}
