/*
 * OK-button handler for the alert that MessageHandler shows: clicking it finishes the activity the
 * handler holds, so closing the alert also ends that screen.
 */
package com.evsalin.sdk.lib.and;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {

    final MessageHandler handler;

    DialogOkListener(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        handler.finishActivity();
    }

}
