/*
 * Finishes the given EvsalinActivity when the view this listener is set on is clicked.
 */
package com.evsalin.sdk.lib.and;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final EvsalinActivity activity;

    CloseClickListener(EvsalinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
