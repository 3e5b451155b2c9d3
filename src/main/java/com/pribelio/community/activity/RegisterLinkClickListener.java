/*
 * Click handler on LoginActivity that finishes the login screen and then starts RegisterActivity
 * through the activity's activity field.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.view.View;

class RegisterLinkClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterLinkClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
        Intent intent = new Intent(this.activity,
                RegisterActivity.class);
        this.activity.activity.startActivity(intent);
    }
}
