/*
 * Delivers commands to an EvsalinAdStart by msg.what code through the Handler's queue. It holds
 * the activity only by WeakReference, so queued messages do not keep a finished activity alive,
 * and handleMessage drops messages once the activity is gone. MSG_OPEN_URL, MSG_SET_TITLE and
 * MSG_ALERT call toString on msg.obj, so senders must supply a non-null obj.
 */
package com.evsalin.sdk.lib.and;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

class MessageHandler extends Handler {

    private final WeakReference activity;
    static final int MSG_OPEN_URL = 1;
    static final int MSG_START = 2;
    static final int MSG_SET_TITLE = 3;
    static final int MSG_ALERT = 4;
    static final int MSG_FINISH = 5;

    MessageHandler(EvsalinAdStart activity) {
        this.activity = new WeakReference(activity);
    }

    /**
     * Called for MSG_FINISH, for an MSG_ALERT with empty text, and from the alert's OK button.
     */
    final void finishActivity() {
        ((EvsalinAdStart) this.activity.get()).finish();
    }

    public void handleMessage(Message msg) {
        EvsalinAdStart activity1 = (EvsalinAdStart) activity.get();
        if (activity1 == null)
            return;
        switch (msg.what) {
            case MSG_OPEN_URL:
                activity1.openUrl(msg.obj.toString());
                break;

            case MSG_START:
                EvsalinUtil.log(null, Log.DEBUG, "calling nStart from handler...");
                activity1.startAd();
                break;

            case MSG_SET_TITLE:
                activity1.updateTitle(msg.obj.toString());
                break;

            case MSG_ALERT:
                // Empty text finishes at once without a dialog. Otherwise the dialog cannot be
                // cancelled, so only Ok closes it, and that also finishes the activity; e.g. ""
                // finishes while "Network error" shows the dialog first.
                if (msg.obj.toString().equals("")) {
                    finishActivity();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            activity1);
                    builder.setTitle(EvsalinAdStart.dialogTitle);
                    builder.setMessage(msg.obj.toString());
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogOkListener(
                            this));
                    builder.show();
                }
                break;

            case MSG_FINISH:
                finishActivity();
        }
        // Handler's default handleMessage does nothing, so this call has no effect on the codes
        // handled above.
        super.handleMessage(msg);
    }


}
