/*
 * Positive-button handler for the standard alert built for message code 9; a click sends the SDK
 * activity's task behind other apps.
 */
package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class BackgroundDialogOkListener implements DialogInterface.OnClickListener {
    final MainMessageHandler owner;

    BackgroundDialogOkListener(MainMessageHandler owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.sendToBackground();
    }

}
