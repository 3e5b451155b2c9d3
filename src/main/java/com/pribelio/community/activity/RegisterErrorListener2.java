package com.pribelio.community.activity;

class RegisterErrorListener2 implements com.android.volley.Response.ErrorListener {
    final RegisterClickListener activity;

    RegisterErrorListener2(RegisterClickListener param) {
        this.activity = param;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError ab) {
        this.activity.activity.handler.sendEmptyMessage(1);
    }
}
