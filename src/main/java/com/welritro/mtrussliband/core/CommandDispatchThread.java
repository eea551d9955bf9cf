/*
 * Worker thread that acts on the menu item chosen in MTrussSDKHandler, read from
 * owner.widgetStyle. It clears the paused flag, then tests the action's prefix in a fixed order.
 * Depending on the prefix, it posts a message code to the owner, asks the SDK for online
 * recommendations, shows a popup, or starts a payment. Exceptions and unknown prefixes both become
 * a generic error alert with code 6.
 */
package com.welritro.mtrussliband.core;

import com.welritro.mtrussliband.ui.Styles;

class CommandDispatchThread extends Thread {

    final MTrussSDKHandler owner;

    CommandDispatchThread(MTrussSDKHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // If a 101 or 108 event arrives while this flag is still set, PaymentCallbackHandler
            // clears the pending server alert, and that handler sets the flag again.
            MTrussSDKHandler.paused = false;

            // the action prefix selects what the chosen item does
            String action = owner.widgetStyle.action;
            if (action.startsWith("STG")) {
                // Code 4 makes MainMessageHandler validate the license and finish the activity.
                owner.sendMessage("", 4);
                return;
            }
            if (action.startsWith("LIA")) {
                // Code 2 parses the payload as a config index and rebuilds the menu from it;
                // SOCMNU below does the same.
                owner.sendMessage(owner.widgetStyle.payload, 2);
                return;
            }
            if (action.startsWith("SOCMNU")) {
                owner.sendMessage(owner.widgetStyle.payload, 2);
                return;
            }
            if (action.startsWith("ODP")) {
                owner.sdk.vGetOnlineRecom();
                return;
            }
            if (action.startsWith("LNK")) {
                owner.showPopupMessage(owner.widgetStyle.payload);
                return;
            }
            if (action.startsWith("EXI")) {
                owner.sendMessage("", 3);
                return;
            }
            if (action.startsWith("B")) {
                // Billing actions start a payment only when extraNote passes the MNC check;
                // otherwise the user gets a not-supported alert.
                if (ConfigManager.isMncAllowed(owner.widgetStyle.extraNote)) {
                    owner.sdk.makePayment(owner.widgetStyle, false);
                    return;
                } else {
                    owner.sendMessage(Styles.TXT_CHECK_METHOD_NOT_SUPPORTED, 6);
                    return;
                }
            }

            owner.sendMessage(Styles.TXT_ERROR_GEN, 6);
            return;
        } catch (Exception e) {
            SdkLogger.getInstance().logDebug("Error:" + e.getMessage());
            owner.sendMessage(Styles.TXT_ERROR_GEN, 6);
        }
    }
}
