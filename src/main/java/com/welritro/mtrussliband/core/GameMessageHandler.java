package com.welritro.mtrussliband.core;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welritro.mtrussliband.lib.AppContext;
import com.welritro.mtrussliband.ui.ChoiceDialog;
import com.welritro.mtrussliband.ui.Styles;

class GameMessageHandler extends Handler {
    final GameSMT game;

    GameMessageHandler(GameSMT gameSMT) {
        game = gameSMT;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 1:
                Intent mIntent = new Intent(AppContext.getInstance().getContext(), GameSMT.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.putExtra("exit", true);
                AppContext.getInstance().getContext().startActivity(mIntent);
                return;
            case 2:
                if (Styles.STYLE_DIALOG_CUSTOM) {
                    ChoiceDialog mPromptDialog = new ChoiceDialog(game, MTrussSDK.GLO_APP_NAME, msg.obj.toString(), Styles.TXT_OK, "", "");
                    mPromptDialog.setDialogListener(new CustomDialogExitListener(this));
                    mPromptDialog.setCancelable(false);
                    mPromptDialog.show();
                    return;
                }
                AlertDialog.Builder mBuilderAlert = new AlertDialog.Builder(game);
                mBuilderAlert.setTitle(MTrussSDK.GLO_APP_NAME);
                mBuilderAlert.setMessage(msg.obj.toString()).setCancelable(false).setPositiveButton(Styles.TXT_OK, new AlertDialogExitListener(this));
                mBuilderAlert.show();
                return;
            case 0:
                Intent mIntent2 = new Intent(game, MTrussSDKHandler.class);
                mIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent2.putExtra("msg", GameSMT.sMessage);
                GameSMT.sMessage = "";
                game.startActivity(mIntent2);
                super.handleMessage(msg);
                try {
                    GameSMT.timer.cancel();
                } catch (Exception e) {

                }
                return;
        }
    }
}
