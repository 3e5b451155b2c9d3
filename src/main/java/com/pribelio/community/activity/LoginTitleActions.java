/*
 * Handles title-bar clicks for a LoginActivity; back reports RESULT_OK to the caller before
 * closing.
 */
package com.pribelio.community.activity;

import android.app.Activity;

import com.selnevio.thjd.shuili.TitleActions;

class LoginTitleActions implements TitleActions {
    final LoginActivity activity;

    LoginTitleActions(LoginActivity activity) {
        this.activity = activity;
    }

    public void onBackClick() {
        // The result carries no data Intent, only RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK, null);
        this.activity.finish();
    }

    public void onLeftClick() {
    }

    public void onRightClick() {
    }
}
