/*
 * Positive-button handler for the standard exit alert of message code 3; a click relaunches
 * GameSMT marked for exit and closes this activity.
 */
package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class ExitAppDialogOkListener implements DialogInterface.OnClickListener {
    final MainMessageHandler owner;

    ExitAppDialogOkListener(MainMessageHandler owner) {
        this.owner = owner;
    }

    public void onClick(
            DialogInterface dialog,
            int which) {
        owner.restartGame();
    }
}
