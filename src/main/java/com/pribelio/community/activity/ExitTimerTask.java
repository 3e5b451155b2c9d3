package com.pribelio.community.activity;

import java.util.TimerTask;

class ExitTimerTask extends TimerTask {
    final MainActivity activity;

    ExitTimerTask(MainActivity paramMainActivity) {
        this.activity = paramMainActivity;
    }

    // Resets the pending-exit flag after the timeout
    public void run() {
        MainActivity.exitPrompted = false;
    }
}
