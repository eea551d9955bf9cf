package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class CustomDialogExitListener implements DialogInterface.OnClickListener {
    final GameMessageHandler handler;

    CustomDialogExitListener(GameMessageHandler mGameMessageHandler) {
        handler = mGameMessageHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.game.finish();
    }
}
