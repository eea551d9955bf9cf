/*
 * Dialog click handler that, whichever button is pressed, asks the owning message handler to move
 * the SDK activity's task to the back.
 */
package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class BackgroundDialogListener implements DialogInterface.OnClickListener {

    final MainMessageHandler owner;

    BackgroundDialogListener(MainMessageHandler owner) { 
        this.owner = owner;
    }

    public void onClick(
            DialogInterface dialog, int which) {
        owner.sendToBackground();
    }

}
