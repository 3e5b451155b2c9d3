/*
 * Main-thread handler for LoginActivity. Message 0 saves the entered user id and password to
 * UserSettings, opens MainActivity, and finishes the login screen. Message 1 shows a login-failed
 * toast.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 0:
                UserSettings.getInstance().setUserId(this.activity.userId);
                UserSettings.getInstance().setPassword(this.activity.password);
                Intent intent = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            // Case 1 leaves the switch to reach the toast below. Unknown codes return without
            // doing anything.
            case 1:
        }
        Toast.makeText(this.activity.activity, "登录失败", Toast.LENGTH_SHORT)
                .show();
    }
}
