/*
 * Register button handler for RegisterActivity. It reads and trims the form fields into the
 * activity and checks the format of the user id and password. It then compares the entered captcha
 * with CaptchaManager's code and requires a non-empty user id, nickname and password. Only after
 * all of these checks does it send a GET request carrying the registration fields as url
 * parameters through the application's Volley queue. Each failed check shows its own toast and
 * stops there. Results go to RegisterRequestListener and RegisterRequestErrorListener.
 */
package com.pribelio.community.activity;

import android.view.View;
import android.widget.Toast;

import com.pribelio.base.app.BaseApplication;
import com.pribelio.base.util.DateUtils;
import com.pribelio.base.util.StringUtils;
import com.pribelio.community.image2.CaptchaManager;
import com.pribelio.community.model.FriendApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.userId = this.activity.userIdInput.getText().toString()
                .trim();
        this.activity.nickName = this.activity.nameInput.getText().toString()
                .trim();
        try {
            // The nickname is URL-encoded as UTF-8 before any check, so the stored field and the
            // emptiness test use the encoded form; for example, a space becomes "+".
            this.activity.nickName = URLEncoder.encode(this.activity.nickName,
                    "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.activity.password = this.activity.passwordInput.getText()
                .toString().trim();
        this.activity.telephone = this.activity.telephoneInput.getText()
                .toString().trim();
        if (!StringUtils.isValidFormat(this.activity.userId))
            Toast.makeText(this.activity.activity, "用户名格式输入有误", Toast.LENGTH_SHORT)
                    .show();
        else if (!StringUtils.isValidFormat(this.activity.password))
            Toast.makeText(this.activity.activity, "密码格式输入有误", Toast.LENGTH_SHORT)
                    .show();
        else {
            this.activity.enteredCaptcha = this.activity.randomInput.getText()
                    .toString().trim();
            // The captcha comparison ignores case, so an entry of "ab3x" matches a code of "AB3X".
            if (this.activity.enteredCaptcha.equalsIgnoreCase(CaptchaManager
                    .getInstance().getCode())) {
                // Telephone is not part of this check and may be sent empty.
                if (!StringUtils.isNotEmpty(this.activity.userId)
                        || !StringUtils.isNotEmpty(this.activity.nickName)
                        || !StringUtils.isNotEmpty(this.activity.password)) {
                    Toast.makeText(this.activity.activity, "请填写完整后重试",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("userid", this.activity.userId);
                params.put("password", this.activity.password);
                // The registration time comes from the device clock at the moment of the click.
                params.put("time",
                        DateUtils.formatDateTime(new Date()));
                params.put("telephone", this.activity.telephone);
                params.put("name", this.activity.nickName);
                String url = FriendApi
                        .appendParams(
                                "http://www.community.example/Community/Regist/Registers.php",
                                params);

                // A method value of 0 is GET in Volley's Request.Method, so all fields travel in
                // the url built above.
                com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(0, url, new RegisterRequestListener(
                        this), new RegisterRequestErrorListener(this));
                BaseApplication.getInstance().getRequestQueue()
                        .add(request);
            } else {
                // A wrong captcha replaces the image before the error toast, so the user must read
                // a new code.
                this.activity.randomCodeImage.setImageBitmap(CaptchaManager
                        .getInstance().createBitmap());
                Toast.makeText(this.activity.activity, "验证码错误",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
