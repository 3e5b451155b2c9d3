/*
 * Opens the registration terms page in WebViewActivity, passing its fixed address in the "url"
 * extra that the web screen reads.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.view.View;

class RegisterLawClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterLawClickListener(RegisterActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(registerActivity, WebViewActivity.class);
        intent.putExtra("url", "http://www.community-app.example/Community/Regist/RegisterLaw.html");
        registerActivity.startActivity(intent);
    }
}
