/*
 * View click handler that ends the whole process at once with System.exit(0), without the usual
 * activity lifecycle callbacks.
 */
package com.welritro.mtrussliband.core;

import android.view.View;

class ExitOnClickListener implements android.view.View.OnClickListener {
    final ClientGame owner;

    ExitOnClickListener(ClientGame game) {
        owner = game;
    }
    @Override
    public void onClick(View v) {
        System.exit(0);

    }

}
