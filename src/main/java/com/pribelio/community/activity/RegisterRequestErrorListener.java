/*
 * Reports any failed Volley request it is attached to by posting empty message 1 to the handler of
 * the activity reached through the RegisterClickListener.
 */
package com.pribelio.community.activity;

class RegisterRequestErrorListener implements com.android.volley.Response.ErrorListener {
    final RegisterClickListener clickListener;

    RegisterRequestErrorListener(RegisterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.clickListener.activity.handler.sendEmptyMessage(1);
    }
}
