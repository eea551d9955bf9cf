package com.evsalin.sdk.lib.and;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {

    final MessageHandler handler;

    DialogOkListener(MessageHandler handler1) {
        this.handler = handler1;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface,
                        int paramInt) {
        handler.finishActivity();
    }

}
