/*
 * Turns a Volley response string into a LoginMessage and posts empty message 2 to
 * RegisterActivity's handler when its status is 1, and message 3 for any other status.
 */
package com.pribelio.community.activity;

import com.pribelio.community.message.LoginMessage;

class RegisterLoginListener implements com.android.volley.Response.Listener {
    final RegisterActivity registerActivity;

    RegisterLoginListener(RegisterActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LoginMessage message = new LoginMessage(response);
        if (message != null) {
            // Only status 1 counts; a status of 0 or -1 both end in message 3.
            if (message.getStatus() == 1) {
                registerActivity.handler.sendEmptyMessage(2);
            } else {
                registerActivity.handler.sendEmptyMessage(3);
            }
        } else {
            registerActivity.handler.sendEmptyMessage(3);
        }
    }
}
