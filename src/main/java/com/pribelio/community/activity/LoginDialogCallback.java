package com.pribelio.community.activity;

import android.app.Activity;

import com.selnevio.thjd.shuili.TitleActions;

class LoginDialogCallback implements TitleActions {
    final LoginActivity activity;

    LoginDialogCallback(LoginActivity paramLoginActivity) {
        this.activity = paramLoginActivity;
    }

    public void onBackClick() {
        this.activity.setResult(Activity.RESULT_OK, null);
        this.activity.finish();
    }

    public void onLeftClick() {
    }

    public void onRightClick() {
    }
}
