/*
 * Click handler for RegisterActivity that generates a new captcha bitmap from the CaptchaManager
 * singleton and shows it in the captcha image view.
 */
package com.pribelio.community.activity;

import android.view.View;

import com.pribelio.community.image2.CaptchaManager;

class RegisterCaptchaListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterCaptchaListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.randomCodeImage.setImageBitmap(CaptchaManager
                .getInstance().createBitmap());
    }
}
