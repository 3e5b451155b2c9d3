/*
 * Volley success callback for the login request. It parses the response string into a LoginMessage
 * and sends 0 to LoginActivity's handler when the status is 1, and 1 for any other status.
 */
package com.pribelio.community.activity;

import com.pribelio.community.message.LoginMessage;

class LoginResponseListener implements com.android.volley.Response.Listener {
    final LoginClickListener clickListener;

    LoginResponseListener(LoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a String body, which is what a StringRequest delivers.
        handleLoginResult((String) response);
    }

    public void handleLoginResult(String response) {
        LoginMessage message = new LoginMessage(response);
        if (message != null) {
            if (message.getStatus() == 1)
                this.clickListener.activity.handler.sendEmptyMessage(0);
            else
                this.clickListener.activity.handler.sendEmptyMessage(1);
        } else
            this.clickListener.activity.handler.sendEmptyMessage(1);
    }
}
