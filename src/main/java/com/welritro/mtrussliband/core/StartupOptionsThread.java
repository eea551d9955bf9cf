/*
 * Startup worker for MTrussSDKHandler. It loads licenses from the stored OPT value or the default,
 * then picks a path by license and mode. A valid license sets mode 1, and with statusOff "1" it
 * closes at once through code 4. Otherwise it decrypts and loads the stored OPTR recommendations.
 * Mode 1 rebuilds the menu from local data and mode 2 fetches online options. Mode 3 fetches
 * online when showAds is set, refreshes in debug mode, or else shows a reinstall alert over the
 * local menu.
 */
package com.welritro.mtrussliband.core;

import com.welritro.mtrussliband.lib.ConfigStore;
import com.welritro.mtrussliband.lib.Crypto;
import com.welritro.mtrussliband.ui.Styles;

class StartupOptionsThread extends Thread {

    final MTrussSDKHandler owner;

    StartupOptionsThread(MTrussSDKHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sdk.mtConfig.updateLicenses(
                ConfigStore.getInstance().getValue("OPT", GameSMT.sConfigDefault), false);

        // An empty disclaimer counts as already shown, so MainMessageHandler skips it.
        if (Styles.TXT_DISCLAIMER.length() == 0) {
            MTrussSDKHandler.disclaimerShown = true;
        }

        if (ConfigManager.validateLicense(false, 0)) {
            MTrussSDKHandler.mode = 1;
            if (MTrussSDKHandler.statusOff.equals("1")) {
                owner.sendMessage("", 4);
                return;
            }
        }

        GameSMT.sConfigODPDefault = ConfigStore.getInstance().getValue("OPTR",
                GameSMT.sConfigODPDefault);
        if (GameSMT.sConfigODPDefault.length() > 0) {
            // The decrypted text holds literal backslash-n pairs, which become real newlines
            // before parsing.
            owner.sdk.mtConfig.updateRecommended(ConfigManager.replaceAllLiteral(
                    Crypto.decrypt(GameSMT.sConfigODPDefault), "\\n", "\n"),
                    false);
        }

        if (MTrussSDKHandler.mode == 1) {
            // The handler runs these three messages in order: show the wait text, rebuild the
            // menu, then hide the progress dialog.
            owner.sendMessage(Styles.TXT_PROCESSING_WAIT, 0);
            owner.sendMessage("0", 2);
            owner.sendMessage("", 0);
            return;
        }
        if (MTrussSDKHandler.mode == 2) {
            owner.sendMessage(Styles.TXT_PROCESSING_WAIT, 0);
            owner.sdk.vGetOnlineOptions();
            return;
        }
        if (MTrussSDKHandler.mode == 3) {
            if (MTrussSDKHandler.showAds) {
                owner.sendMessage(Styles.TXT_PROCESSING_WAIT, 0);
                owner.sdk.vGetOnlineOptions();
            } else if (MTrussSDKHandler.debugMode) {
                owner.startRefresh();
            } else {
                owner.sdk.mtConfig.updateLicenses(ConfigStore.getInstance().getValue("OPT",
                        GameSMT.sConfigDefault), false);
                MTrussSDK.GLO_SERVER_ALERT = "ALERT: Something is not right with this app. Please reinstall!!";

                owner.sendMessage("0", 2);
            }
        }
    }
}
