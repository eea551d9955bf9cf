/*
 * Runnable that shows the text as a long toast over the MTrussSDKHandler activity; it must run on
 * a thread with a looper.
 */
package com.welritro.mtrussliband.core;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    private final String text;
    final MTrussSDKHandler owner;

    ToastRunnable(MTrussSDKHandler owner, String s) {
        this.owner = owner;
        text = s;
    }

    @Override
    public void run() {
        Toast.makeText(owner, text, Toast.LENGTH_LONG).show();
    }
}
