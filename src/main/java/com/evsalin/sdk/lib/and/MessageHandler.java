package com.evsalin.sdk.lib.and;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MessageHandler extends Handler {

    private final WeakReference activity;
    private static final int MSG_OPEN_URL = 1;
    private static final int MSG_START = 2;
    private static final int MSG_SET_TITLE = 3;
    private static final int MSG_ALERT = 4;
    private static final int MSG_FINISH = 5;

    MessageHandler(EvsalinAdStart activity1) {
        this.activity = new WeakReference(activity1);
    }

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
                EvsalinUtil.log(null, 3, "calling nStart from handler...");
                activity1.startAd();
                break;

            case MSG_SET_TITLE:
                activity1.updateTitle(msg.obj.toString());
                break;

            case MSG_ALERT:
                if (msg.obj.toString().equals("")) {
                    finishActivity();
                } else {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                            activity1);
                    localBuilder.setTitle(EvsalinAdStart.dialogTitle);
                    localBuilder.setMessage(msg.obj.toString());
                    localBuilder.setCancelable(false);
                    localBuilder.setPositiveButton("Ok", new DialogOkListener(
                            this));
                    localBuilder.show();
                }
                break;

            case MSG_FINISH:
                finishActivity();
        }
        super.handleMessage(msg);
    }


}
