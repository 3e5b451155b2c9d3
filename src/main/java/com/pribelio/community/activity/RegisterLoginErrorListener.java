/*
 * Reports any failed Volley request it is attached to by posting empty message 3 to the
 * RegisterActivity handler; the error itself is ignored.
 */
package com.pribelio.community.activity;

class RegisterLoginErrorListener implements com.android.volley.Response.ErrorListener {
    final RegisterActivity registerActivity;

    RegisterLoginErrorListener(RegisterActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        registerActivity.handler.sendEmptyMessage(3);
    }
}
