/*
 * Shows a long toast with the given message over the EvsalinAdStart activity; as a Runnable it can
 * be posted so that the toast is created on the UI thread.
 */
package com.evsalin.sdk.lib.and;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final EvsalinAdStart activity;
    private final String message;

    ToastRunnable(EvsalinAdStart activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast t = Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG);
        t.show();
    }

}
