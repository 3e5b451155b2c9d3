/*
 * Volley error callback for SetActivity requests. It ignores every error, so a failed request
 * leaves the screen unchanged.
 */
package com.pribelio.community.activity;

class SetErrorListener implements com.android.volley.Response.ErrorListener {
    final SetActivity activity;

    SetErrorListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
