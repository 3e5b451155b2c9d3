package com.pribelio.community.activity;

class RegisterErrorListener implements com.a.a.v {
    final RegisterActivity registerActivity;

    RegisterErrorListener(RegisterActivity activity1) {
        registerActivity = activity1;
    }

    @Override
    public void a(com.a.a.ab volleyerror) {
        registerActivity.handler.sendEmptyMessage(3);
    }
}
