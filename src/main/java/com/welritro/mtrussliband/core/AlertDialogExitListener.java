package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class AlertDialogExitListener implements DialogInterface.OnClickListener {
    final GameMessageHandler handler;

    AlertDialogExitListener(GameMessageHandler mGameMessageHandler) {
        handler = mGameMessageHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.game.finish();
    }
}
