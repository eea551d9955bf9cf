package com.welritro.mtrussliband.core;

import android.content.Context;

class GcmRegisterRunnable implements Runnable {

    private final Context context;
    final MTrussSDKHandler owner;

    GcmRegisterRunnable(MTrussSDKHandler owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            com.google.a.a.c.a(context);
            com.google.a.a.c.b(context);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception exc) {
                exc.printStackTrace();
                return;
            }
        }
        try {
            String regId = com.google.a.a.c.e(context);
            if (regId.length() == 0) {
                com.google.a.a.c.a(context, GameSMT.GLO_APP_ADSDK_GCMID);
                regId = com.google.a.a.c.e(context);
            }
            if (regId.length() > 0) {
                owner.startBackgroundTask(regId);
            }
            return;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
