/*
 * Turns SDK payment and config events into UI message codes for MTrussSDKHandler, which
 * MainMessageHandler handles. Most outcomes post "0" with code 2 to rebuild the menu and show any
 * pending server alert, then code 0 with empty text for the progress dialog. Before that, the
 * handler may set MTrussSDK.GLO_SERVER_ALERT. It keeps an alert that is already set and sets none
 * after a successful transaction. While loading is still set, a failed check leads to the exit
 * dialog instead, and codes not listed are ignored.
 */
package com.welritro.mtrussliband.core;

import com.welritro.mtrussliband.lib.ConfigStore;
import com.welritro.mtrussliband.ui.Styles;

class PaymentCallbackHandler implements PaymentCallback {

    final MTrussSDKHandler owner;

    PaymentCallbackHandler(MTrussSDKHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onPaymentEvent(int type, Object obj) {
        switch (type) {
            case 101:
            case 108:
                // A repeat 101 or 108 while paused drops any pending alert; CommandDispatchThread
                // clears paused when the next command runs.
                if (MTrussSDKHandler.paused) {
                    MTrussSDK.GLO_SERVER_ALERT = "";
                }
                MTrussSDKHandler.paused = true;
                // With a valid license and statusOn "1", code 4 closes the screen; otherwise the
                // menu is rebuilt.
                if (ConfigManager.validateLicense(false, 0)
                        && MTrussSDKHandler.statusOn.equals("1")) {
                    owner.sendMessage("", 0);
                    owner.sendMessage("", 4);
                } else {
                    owner.sendMessage("0", 2);
                    owner.sendMessage("", 0);
                }
                break;
            case 102:
            case 103:
            case 105:
            case 109:
            case 204:
                // Example: event 105 during loading with no alert sets CHECK_SMS_FAILED and posts
                // the exit dialog (code 3) with no menu reload. The same event after loading sets
                // TXT_FAILED_GEN, which the code 2 reload then shows.
                if (MTrussSDK.GLO_SERVER_ALERT.length() == 0
                        && !MTrussSDK.bLastTransactionSuccess) {
                    if (MTrussSDKHandler.loading) {
                        MTrussSDK.GLO_SERVER_ALERT = Styles.TXT_CHECK_SMS_FAILED;
                        owner.sendMessage(MTrussSDK.GLO_SERVER_ALERT, 3);
                        break;
                    } else if (MTrussSDK.GLO_SERVER_ALERT.length() == 0) {
                        MTrussSDK.GLO_SERVER_ALERT = Styles.TXT_FAILED_GEN;
                    }
                }
                owner.sendMessage("0", 2);
                owner.sendMessage("", 0);
                break;
            case 104:
                // A request-SMS error alert is set only when none is pending and the last
                // transaction failed.
                if (MTrussSDK.GLO_SERVER_ALERT.length() == 0
                        && !MTrussSDK.bLastTransactionSuccess) {
                    MTrussSDK.GLO_SERVER_ALERT = Styles.TXT_ERROR_REQ_SMS;
                }
                owner.sendMessage("0", 2);
                owner.sendMessage("", 0);
                break;
            case 106:
                // This works like the failure group above, but outside loading the alert reports a
                // timeout.
                if (MTrussSDK.GLO_SERVER_ALERT.length() == 0
                        && !MTrussSDK.bLastTransactionSuccess) {
                    if (MTrussSDKHandler.loading) {
                        MTrussSDK.GLO_SERVER_ALERT = Styles.TXT_CHECK_SMS_FAILED;
                        owner.sendMessage(MTrussSDK.GLO_SERVER_ALERT, 3);
                        break;
                    } else {
                        MTrussSDK.GLO_SERVER_ALERT = Styles.TXT_ERROR_REQ_TIMEOUT;
                    }
                }

                owner.sendMessage("0", 2);
                owner.sendMessage("", 0);
                break;
            case 107:
                // Event 107 only reloads the menu, with no new alert.
                owner.sendMessage("0", 2);
                owner.sendMessage("", 0);
                break;
            case 110:
                // This overwrites any pending alert, unlike the other failures.
                MTrussSDK.GLO_SERVER_ALERT = Styles.TXT_ERROR_REQ_NONETWORK;
                owner.sendMessage("0", 2);
                owner.sendMessage("", 0);
                break;
            case 111:
                owner.sendMessage("", 0);
                // The progress dialog is hidden first; an empty alert then moves straight to the
                // background.
                owner.sendMessage(MTrussSDK.GLO_SERVER_ALERT, 9);
                break;
            case 301:
                // Event 301 refreshes instead of reloading only when the number has fewer than 7
                // characters, mode is 3 and debug mode is on, for example with an empty MSISDN.
                if (MTrussSDK.GLO_MSISDN.length() < 7
                        && MTrussSDKHandler.mode == 3
                        && MTrussSDKHandler.debugMode) {
                    owner.sendMessage("", 0);
                    owner.startRefresh();
                } else {
                    owner.sendMessage("0", 2);
                    owner.sendMessage("", 0);
                }
                break;
            case 302:
                // Event 302: mode 2 falls back to the stored OPT licenses, and mode 3 refreshes in
                // debug mode or else exits with a no-connectivity alert. Other modes do nothing,
                // and these returns end the method just like break.
                if (MTrussSDKHandler.mode == 2) {
                    owner.sdk.mtConfig.updateLicenses(ConfigStore.getInstance().getValue("OPT",
                            GameSMT.sConfigDefault), false);
                    owner.sendMessage("0", 2);
                    owner.sendMessage("", 0);
                    return;
                }
                if (MTrussSDKHandler.mode == 3) {
                    if (MTrussSDKHandler.debugMode) {
                        owner.startRefresh();
                        return;
                    }
                    owner.sendMessage("", 0);
                    owner.sendMessage(Styles.TXT_ERROR_NOCONNECTIVITY, 3);
                    return;
                }
                break;
        }

    }

}
