package com.evsalin.sdk.lib.and;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final EvsalinAdStart activity;
    private final String message;

    ToastRunnable(EvsalinAdStart activity1, String message1) {
        this.activity = activity1;
        this.message = message1;
    }

    @Override
    public void run() {
        Toast t = Toast.makeText(this.activity, this.message, 1);
        t.show();
    }

}
