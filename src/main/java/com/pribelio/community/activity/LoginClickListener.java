/*
 * Login button handler for LoginActivity. It reads and trims the user id and password into the
 * activity's fields, builds the LoginIn url through FriendApi, and queues a Volley string request.
 * The request's success and error listeners report back through the activity's handler. If either
 * field is empty, a toast asks the user to complete the form instead.
 */
package com.pribelio.community.activity;

import android.view.View;
import android.widget.Toast;

import com.pribelio.base.app.BaseApplication;
import com.pribelio.base.request.RequestConfigBuilder;
import com.pribelio.base.util.StringUtils;
import com.pribelio.community.model.FriendApi;
import com.pribelio.community.model.RemoteFriendAction;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.userId = this.activity.userIdInput.getText().toString()
                .trim();
        this.activity.password = this.activity.passwordInput.getText()
                .toString().trim();
        if ((StringUtils.isNotEmpty(this.activity.userId))
                && (StringUtils.isNotEmpty(this.activity.password))) {
            // The config is assigned on the shared LoginIn constant before buildUrl is called with
            // it. It puts the user id in the url slot and the password in the tag, and each click
            // replaces the previous config.
            RemoteFriendAction action = RemoteFriendAction.LoginIn;
            action.requestConfig = new RequestConfigBuilder()
                    .setUrl(this.activity.userId)
                    .setTag(this.activity.password).build();
            String url = FriendApi.getInstance().buildUrl(
                    action);
            com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(url, new LoginResponseListener(this),
                    new LoginErrorListener(this));
            BaseApplication.getInstance().addToRequestQueue(request);
            return;
        }
        Toast.makeText(this.activity.activity, "请填写完整后重试", Toast.LENGTH_SHORT)
                .show();
    }
}
