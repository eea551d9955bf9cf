/*
 * Background thread that clears the stored server alert, marks the handler as loading, reloads
 * licenses from the stored "OPT" value when no short code is set, and then submits a non-IAP check
 * payment with license id 10000 and bill type CHK. Any exception is swallowed.
 */
package com.welritro.mtrussliband.core;

import com.welritro.mtrussliband.lib.ConfigStore;

class CheckPaymentThread extends Thread {

    final MTrussSDKHandler owner;

    CheckPaymentThread(MTrussSDKHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            MTrussSDK.GLO_SERVER_ALERT = "";
            // PaymentCallbackHandler reads this flag to turn a failed check into the exit dialog
            // instead of a menu alert.
            MTrussSDKHandler.loading = true;

            if (MTrussSDK.GLO_OPTIONS_MSISDN == "") {
                owner.sdk.mtConfig.updateLicenses(ConfigStore.getInstance().getValue("OPT",
                        GameSMT.sConfigDefault), false);
            }

            MTPayment pay = new MTPayment();

            pay.bIsIAP = false;
            pay.sShortCode = MTrussSDK.GLO_OPTIONS_MSISDN;
            pay.sKeyWord = MTrussSDK.GLO_OPTIONS_KEYWORD;
            pay.sLicID = "10000";
            pay.sBillType = "CHK";

            owner.sdk.makePayment(pay);
        } catch (Exception exp) {
        }
    }
}
