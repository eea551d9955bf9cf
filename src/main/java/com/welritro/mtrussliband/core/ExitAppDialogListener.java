/*
 * Custom-dialog listener for the exit message (code 3); any click relaunches GameSMT with the exit
 * extra and finishes the SDK activity.
 */
package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class ExitAppDialogListener implements DialogInterface.OnClickListener {

    final MainMessageHandler owner;

    ExitAppDialogListener(MainMessageHandler owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.restartGame();
    }
}
