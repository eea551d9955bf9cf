/*
 * Thread that creates the shared GameSMT timer and schedules the exit-service task after iTmrTime
 * seconds.
 */
package com.welritro.mtrussliband.core;

import java.util.Timer;

class TimerStartThread extends Thread {

    @Override
    public void run() {
        GameSMT.timer = new Timer();

        GameSMT.timer.schedule(new ExitServiceTimerTask(this),
                GameSMT.iTmrTime * 1000);
    }
}
