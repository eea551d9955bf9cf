/*
 * Dialog button handler for ClientGame whose click does nothing; it only holds the game reference.
 */
package com.welritro.mtrussliband.core;

import android.content.DialogInterface;

class ClientGameNoOpListener implements android.content.DialogInterface.OnClickListener {

	final ClientGame owner;

    ClientGameNoOpListener(ClientGame game){
        owner=game;
    }
    public void onClick(DialogInterface dialog, int which) {
    }
}
