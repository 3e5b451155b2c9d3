/*
 * Parses the Volley response as JSON and posts empty message 0 to the activity's handler, which it
 * reaches through the RegisterClickListener, when the "code" field is "1"; otherwise it posts
 * message 1.
 */
package com.pribelio.community.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.pribelio.base.util.StringUtils;

class RegisterRequestListener implements com.android.volley.Response.Listener {
    final RegisterClickListener clickListener;

    RegisterRequestListener(RegisterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object response) {
        handleRegisterResult((String) response);
    }

    public void handleRegisterResult(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            // Compared as text, ignoring case, so "1" passes but a code of " 1" or "01" does not.
            if ((StringUtils.isNotEmpty(code))
                    && (code.equalsIgnoreCase("1")))
                this.clickListener.activity.handler.sendEmptyMessage(0);
            else
                this.clickListener.activity.handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            // Unparseable JSON or a missing "code" key, where getString throws, also ends in
            // message 1.
            this.clickListener.activity.handler.sendEmptyMessage(1);
        }
    }
}
