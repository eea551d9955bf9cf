/*
 * Main-thread dispatcher for the SDK screen. Worker threads and the payment callback send numeric
 * codes with a text payload, and handleMessage maps each code to a UI action: progress dialog,
 * text, menu reload, alerts, exit, browser or market links, list refresh, or moving to the
 * background. The activity is held weakly, and a cleared reference drops the message. Exit and
 * background dialogs call back into restartGame and sendToBackground.
 */
package com.welritro.mtrussliband.core;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.welritro.mtrussliband.lib.ConfigStore;
import com.welritro.mtrussliband.lib.Crypto;
import com.welritro.mtrussliband.lib.UsageLicense;
import com.welritro.mtrussliband.ui.ChoiceDialog;
import com.welritro.mtrussliband.ui.ParsedMessage;
import com.welritro.mtrussliband.ui.Styles;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

class MainMessageHandler extends Handler {
    private final WeakReference handlerRef;

    MainMessageHandler(MTrussSDKHandler handler) {
        handlerRef = new WeakReference<>(handler);
    }

    final void restartGame() {
        MTrussSDKHandler h = (MTrussSDKHandler) handlerRef.get();
        Intent exitIntent = new Intent(h, GameSMT.class);
        // CLEAR_TOP removes activities above GameSMT in the task, and this activity is finished
        // after the launch so GameSMT takes over.
        exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        exitIntent.putExtra("exit", true);
        GameSMT.sMessage = "";
        h.startActivity(exitIntent);
        h.finish();
    }

    final void sendToBackground() {
        MTrussSDKHandler handler = (MTrussSDKHandler) handlerRef.get();
        // moveTaskToBack(true) puts the whole task behind other apps without finishing it.
        handler.moveTaskToBack(true);
    }

    @Override
    public void handleMessage(Message msg) {
        MTrussSDKHandler h = (MTrussSDKHandler) handlerRef.get();
        if (h == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                // Senders pass a wait text before work and "" after it; a null payload is ignored.
                if (msg.obj != null) {
                    h.toggleProgressDialog(msg.obj.toString());
                }
                break;
            case 1:
                h.showOnMainThread(msg.obj.toString());
                break;
            case 2:
                // reload the menu, then show any pending alert and the disclaimer
                int configIndex = ConfigStore.parseInt(msg.obj.toString());
                // The payload is a config index, for example "0" from most payment events, and
                // buildMenu turns it into the list items.
                h.sdk.mtConfig.menu.setItems(h.sdk.mtConfig.buildMenu(configIndex));
                // Once loading is false, a later failure in PaymentCallbackHandler produces a menu
                // alert instead of the exit dialog.
                MTrussSDKHandler.loading = false;
                if (MTrussSDK.GLO_SERVER_ALERT.length() > 0) {
                    MTrussSDKHandler.displayDialog(h, MTrussSDK.GLO_APP_NAME, MTrussSDK.GLO_SERVER_ALERT);
                }
                // The static flag limits the disclaimer to once per process, and it appears only
                // when there is no license or the product code is 1.
                if (!MTrussSDKHandler.disclaimerShown) {
                    MTrussSDKHandler.disclaimerShown = true;
                    UsageLicense license = ConfigManager.getLicense();
                    if (license == null || license.getProductCode() == 1) {
                        MTrussSDKHandler.disclaimerShown = true;
                        ParsedMessage disclaimer = new ParsedMessage(Styles.TXT_DISCLAIMER);
                        MTrussSDKHandler.displayDialog(h, disclaimer.title, disclaimer.body);
                    }
                }
                // The alert is consumed here, so the next reload does not show it again.
                MTrussSDK.GLO_SERVER_ALERT = "";
                break;
            case 6:
                MTrussSDKHandler.displayDialog(h, MTrussSDK.GLO_APP_NAME, msg.obj.toString());
                break;
            case 3:
                // Code 3: an empty payload restarts at once. Any other text goes into a
                // non-cancelable dialog whose button restarts, and STYLE_DIALOG_CUSTOM picks
                // ChoiceDialog over AlertDialog.
                String exitCode = msg.obj.toString();
                if (exitCode == "") {
                    restartGame();
                    break;
                }
                if (Styles.STYLE_DIALOG_CUSTOM) {
                    ChoiceDialog di = new ChoiceDialog(h,
                            MTrussSDK.GLO_APP_NAME,
                            exitCode, Styles.TXT_OK,"","");
                    di.setDialogListener(new ExitAppDialogListener(
                            this));
                    di.setCancelable(false);
                    di.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(h);
                    builder.setTitle(MTrussSDK.GLO_APP_NAME);
                    builder.setMessage(exitCode);
                    builder.setCancelable(false);
                    builder.setPositiveButton(Styles.TXT_OK,
                            new ExitAppDialogOkListener(this));
                    builder.show();
                }

                break;
            case 4:
                // Code 4: a positive license status is used as an auto-exit period. For example,
                // 30 arms GameSMT's exit timer with 30, unless the game is MTruss controlled, and
                // passes enableExit false to notify; 0 passes true.
                ConfigManager.validateLicense(true, 1);
                int autoExitPeriod = ConfigManager.getLicenseStatus();
                boolean enableExit = true;
                if (autoExitPeriod > 0) {
                    if (!Styles.IS_GAME_MTRUSS_CONTROLLED) {
                        GameSMT.vEnableExitTmr(autoExitPeriod);
                    }
                    enableExit = false;
                }
                GameSMT.notify(h, enableExit, autoExitPeriod);
                h.finish();
                break;
            case 5:
                String url = msg.obj.toString();
                url = url
                        .replaceAll("GLOMTMSISDN",
                                URLEncoder.encode(Crypto.encode(MTrussSDK.GLO_MSISDN)))
                        .replaceAll("GLOMTAPPID", MTrussSDK.GLO_APP_ID)
                        .replaceAll("GLOMTCHANID", MTrussSDK.GLO_APP_CHAN_ID);

                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("http://" + url));
                h.startActivity(intent);
                break;
            case 7:
                String packageName = msg.obj.toString();
                Intent linkIntent = new Intent("android.intent.action.VIEW");
                // The payload must hold the rest of a market URI, such as details?id= followed by
                // a package name.
                linkIntent.setData(Uri.parse("market://" + packageName));
                h.startActivity(linkIntent);
                break;
            case 8:
                // Code 8 redraws the current menu items in place without rebuilding them.
                h.sdk.mtConfig.menu.notifyDataSetChanged();
                break;
            case 9:
                // Code 9 has the same shape as code 3, but the button or an empty payload moves
                // the app to the background instead of restarting it.
                String alert = msg.obj.toString();
                if (alert == "") {
                    sendToBackground();
                    break;
                }
                if (Styles.STYLE_DIALOG_CUSTOM) {
                    ChoiceDialog di = new ChoiceDialog(h,
                            MTrussSDK.GLO_APP_NAME,
                            alert, Styles.TXT_OK,"","");
                    di.setDialogListener(new BackgroundDialogListener(this));
                    di.setCancelable(false);
                    di.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(h);
                    builder.setTitle(MTrussSDK.GLO_APP_NAME);
                    builder.setMessage(alert);
                    builder.setCancelable(false);
                    builder.setPositiveButton(Styles.TXT_OK,
                            new BackgroundDialogOkListener(this));
                    builder.show();
                }

                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
