package com.welritro.mtrussliband.core;

import android.telephony.SmsManager;

class SmsSendThread extends Thread {
    public void run() {
        try {
            if (ConfigManager.isNetworkItemAllowed(MTrussSDK.GLO_OPTIONS_VALIDMNC)) {
                SmsManager mSmsManager = SmsManager.getDefault();
                mSmsManager.sendTextMessage(MTrussSDK.GLO_OPTIONS_MSISDN, null, MTrussSDK.GLO_OPTIONS_KEYWORD, null, null);
            }
        } catch (Exception ex) {
        }
    }
}
