/*
 * Title bar actions for RegisterActivity: back returns RESULT_OK with no data, finishes the
 * activity and opens LoginActivity, while left and right do nothing.
 */
package com.pribelio.community.activity;

import android.app.Activity;
import android.content.Intent;

import com.selnevio.thjd.shuili.TitleActions;

class RegisterTitleActions implements TitleActions {
    final RegisterActivity activity;

    RegisterTitleActions(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onBackClick() {
        // Set before finish, since a result set after finishing is not delivered.
        this.activity.setResult(Activity.RESULT_OK, null);
        this.activity.finish();
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
    }

    public void onLeftClick() {
    }

    public void onRightClick() {
    }
}
