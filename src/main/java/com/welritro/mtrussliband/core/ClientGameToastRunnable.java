/*
 * Runnable that shows the given text as a long toast over the ClientGame activity; it must run on
 * a thread with a looper, such as the main thread.
 */
package com.welritro.mtrussliband.core;

import android.widget.Toast;

class ClientGameToastRunnable implements Runnable{

	private final String text;
	final ClientGame owner;

    ClientGameToastRunnable(ClientGame game,String s){
        owner=game;
        text=s;
    }
    @Override
    public void run() {
       Toast.makeText(owner, text, Toast.LENGTH_LONG).show();
		
	}


}
