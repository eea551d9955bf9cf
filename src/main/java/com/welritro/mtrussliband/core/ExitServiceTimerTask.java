/*
 * One-shot timer task. Unless the game has entered exit mode, it starts the MTHudSvc service from
 * the application context, then cancels the shared GameSMT timer. Nothing runs if the timer was
 * never created, and exceptions are ignored.
 */
package com.welritro.mtrussliband.core;

import android.content.Context;
import android.content.Intent;

import com.welritro.mtrussliband.lib.AppContext;

import java.util.TimerTask;

class ExitServiceTimerTask extends TimerTask {
    final TimerStartThread owner;

    ExitServiceTimerTask(TimerStartThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (GameSMT.timer != null) {
                if (!GameSMT.bInExitMode) {
                    SdkLogger.getInstance().logDebug(
                            "DEBUG:Into Timer Run");
                    Context c = AppContext.getInstance().getContext();
                    c.startService(new Intent(c, MTHudSvc.class));
                }
                GameSMT.timer.cancel();
            }
        } catch (Exception ex) {
        }
    }

}
