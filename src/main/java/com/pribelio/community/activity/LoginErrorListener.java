/*
 * Volley error callback for the login request. Any failure sends message 1 to LoginActivity's
 * handler, the same code a rejected login produces.
 */
package com.pribelio.community.activity;

class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    final LoginClickListener clickListener;

    LoginErrorListener(LoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.clickListener.activity.handler.sendEmptyMessage(1);
    }
}
