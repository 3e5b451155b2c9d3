package com.pribelio.community.activity;

class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    final LoginClickListener activity;

    LoginErrorListener(LoginClickListener paramLoginClickListener) {
        this.activity = paramLoginClickListener;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError ab) {
        this.activity.activity.handler.sendEmptyMessage(1);
    }
}
