/*
 * Thread that waits GameSMT.iDelay milliseconds, lowers the delay to 300 for later runs, and then
 * posts code 0 with "START" to the game's UI handler. If interrupted, it posts at once and leaves
 * the delay unchanged.
 */
package com.welritro.mtrussliband.core;

import android.os.Message;

class StartDelayThread extends Thread {

    final GameSMT owner;

    StartDelayThread(GameSMT owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            sleep(GameSMT.iDelay);
            GameSMT.iDelay = 300;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message msg = Message.obtain(owner.uiHandler, 0);
        msg.obj = "START";
        owner.uiHandler.sendMessage(msg);
    }
}
