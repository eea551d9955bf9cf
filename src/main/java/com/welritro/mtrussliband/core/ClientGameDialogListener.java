/*
 * Button handler for the exit alert that ClientGameHandler shows for message code 3; any click
 * finishes the game activity through the handler.
 */
package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class ClientGameDialogListener implements android.content.DialogInterface.OnClickListener{

	final ClientGameHandler owner;

    ClientGameDialogListener(ClientGameHandler handler){
        owner=handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.finishGame();

    }

}
