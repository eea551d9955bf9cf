/*
 * Dialog button listener whose click does nothing beyond the dialog's own dismissal.
 */
package com.evsalin.sdk.lib.and;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final EvsalinAdStart activity;

    NoOpClickListener(EvsalinAdStart activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            DialogInterface dialog,
            int which) {
    }

}
