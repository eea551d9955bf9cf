/*
 * Second do-nothing dialog button handler for MTrussSDKHandler, with the same behavior as
 * NoOpDialogClickListener; clicks have no side effects.
 */
package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class NoOpDialogClickListenerAlt implements android.content.DialogInterface.OnClickListener {

    final MTrussSDKHandler owner;

    NoOpDialogClickListenerAlt(MTrussSDKHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
