/*
 * Runnable that makes sure the device has a GCM registration id and hands it to the owner. The
 * device and manifest checks come first, and their failure is only printed. It then reads the
 * stored id, registers with the app's sender id when none is stored, and reads the id again. Any
 * non-empty id is passed to startBackgroundTask.
 */
package com.welritro.mtrussliband.core;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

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
            GCMRegistrar.checkDevice(context);
            GCMRegistrar.checkManifest(context);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception exc) {
                exc.printStackTrace();
                return;
            }
        }
        try {
            String regId = GCMRegistrar.getRegistrationId(context);
            if (regId.length() == 0) {
                GCMRegistrar.register(context, GameSMT.GLO_APP_ADSDK_GCMID);
                // GCM registration completes asynchronously, so this second read can still be
                // empty; nothing is sent on this run in that case.
                regId = GCMRegistrar.getRegistrationId(context);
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
