package com.pribelio.community.activity;

class SetErrorListener implements com.a.a.v {
    final SetActivity activity;

    SetErrorListener(SetActivity paramSetActivity) {
        this.activity = paramSetActivity;
    }

    @Override
    public void a(com.a.a.ab paramab) {
    }
}
