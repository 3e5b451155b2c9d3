/*
 * Main-thread handler that drives SplashActivity's startup. Code 1000 runs the login check and
 * navigation, and 1001 opens the guide. Code 0 goes to MainActivity. Code 1 shows a login-failed
 * toast and goes to LoginActivity. Both navigation cases finish the splash screen so that back
 * does not return to it.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Unknown codes are ignored.
            default:
                return;
            case 1000:
                this.activity.checkLoginAndNavigate();
                return;
            case 1001:
                this.activity.openGuide();
                return;
            case 0:
                Intent mainIntent = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(mainIntent);
                this.activity.finish();
                return;
            case 1:
                Toast.makeText(this.activity.context, "登录失败", Toast.LENGTH_SHORT)
                        .show();
                Intent loginIntent = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(loginIntent);
                this.activity.finish();
        }
    }
}
