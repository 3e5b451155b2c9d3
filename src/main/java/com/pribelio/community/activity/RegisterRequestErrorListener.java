package com.pribelio.community.activity;

class RegisterRequestErrorListener implements com.android.volley.Response.ErrorListener {
    final RegisterClickListener activity;

    RegisterRequestErrorListener(RegisterClickListener param) {
        this.activity = param;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError ab) {
        this.activity.activity.handler.sendEmptyMessage(1);
    }
}
