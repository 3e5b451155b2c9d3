package com.pribelio.community.activity;

class LoginErrorListener implements com.a.a.v {
    final LoginClickListener activity;

    LoginErrorListener(LoginClickListener paramLoginClickListener) {
        this.activity = paramLoginClickListener;
    }

    @Override
    public void a(com.a.a.ab ab) {
        this.activity.activity.handler.sendEmptyMessage(1);
    }
}
