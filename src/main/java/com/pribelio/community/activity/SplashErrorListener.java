/*
 * Volley error callback for the splash login check. Any failure sends message 1 to the splash
 * handler, the code also used for a rejected login.
 */
package com.pribelio.community.activity;

class SplashErrorListener implements com.android.volley.Response.ErrorListener {
    final SplashActivity activity;

    SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.activity.splashHandler.sendEmptyMessage(1);
    }
}
