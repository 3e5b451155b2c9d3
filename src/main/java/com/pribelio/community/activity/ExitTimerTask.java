package com.pribelio.community.activity;

import java.util.TimerTask;

class ExitTimerTask extends TimerTask {
    final MainActivity activity;

    ExitTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    // Resets the pending-exit flag after the timeout
    public void run() {
        MainActivity.exitPrompted = false;
    }
}
