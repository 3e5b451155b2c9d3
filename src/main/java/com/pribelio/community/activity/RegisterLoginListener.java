package com.pribelio.community.activity;

import com.pribelio.community.message.LoginMessage;

class RegisterLoginListener implements com.android.volley.Response.Listener {
    final RegisterActivity registerActivity;

    RegisterLoginListener(RegisterActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void onResponse(Object arrobject) {
        handleResponse((String) arrobject);
    }

    public void handleResponse(String string) {
        LoginMessage message = new LoginMessage(string);
        if (message != null) {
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
