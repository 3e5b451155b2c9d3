/*
 * Reacts to the register and login results posted as messages 0–3. A successful registration
 * starts a login, and a failed one shows a toast. A successful login saves the id and password and
 * opens the main screen; a failed one returns to the login screen.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RegisterHandler extends Handler {
    final RegisterActivity registerActivity;

    RegisterHandler(RegisterActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: // 注册成功
                registerActivity.loginAfterRegister();
                Toast.makeText(registerActivity.activity, "注册成功", Toast.LENGTH_SHORT).show();
                break;
            case 1: // 注册失败
                Toast.makeText(registerActivity.activity, "注册失败", Toast.LENGTH_SHORT).show();
                break;
            case 2:    // 登录成功
                UserSettings.getInstance().setUserId(registerActivity.userId);
                UserSettings.getInstance().setPassword(registerActivity.password);
                registerActivity.finish();
                Intent intent = new Intent(registerActivity, MainActivity.class);
                registerActivity.startActivity(intent);
                break;
            case 3:    // 登录失败
                Toast.makeText(registerActivity.activity, "登录失败", Toast.LENGTH_SHORT).show();
                registerActivity.finish();
                // intent is declared in case 2, and both cases share the switch block's scope, so
                // this case only reassigns it; moving that declaration breaks compilation.
                intent = new Intent(registerActivity, LoginActivity.class);
                registerActivity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
