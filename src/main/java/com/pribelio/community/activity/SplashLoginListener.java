/*
 * Volley success callback for the splash auto-login request. The response string is parsed into a
 * LoginMessage; status 1 sends 0 to the splash handler, and any other status sends 1.
 */
package com.pribelio.community.activity;

import com.pribelio.community.message.LoginMessage;

class SplashLoginListener implements com.android.volley.Response.Listener {
    final SplashActivity activity;

    SplashLoginListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a String body.
        handleSplashLoginResult((String) response);
    }

    public void handleSplashLoginResult(String response) {
        LoginMessage message = new LoginMessage(response);
        if (message != null) {
            if (message.getStatus() == 1)
                this.activity.splashHandler.sendEmptyMessage(0);
            else
                this.activity.splashHandler.sendEmptyMessage(1);
        } else
            this.activity.splashHandler.sendEmptyMessage(1);
    }
}
