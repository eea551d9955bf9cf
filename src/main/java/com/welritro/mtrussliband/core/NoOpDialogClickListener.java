/*
 * Dialog button handler for MTrussSDKHandler whose click does nothing beyond the dialog's own
 * response to a press.
 */
package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class NoOpDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final MTrussSDKHandler owner;

    NoOpDialogClickListener(MTrussSDKHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
