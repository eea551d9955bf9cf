package com.evsalin.sdk.lib.and;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final EvsalinAdStart activity;

    NoOpClickListener(EvsalinAdStart paramEvsalinAdStart1) {
        this.activity = paramEvsalinAdStart1;
    }

    @Override
    public void onClick(
            DialogInterface paramDialogInterface,
            int paramInt) {
    }

}
