package com.pribelio.community.activity;

class RegisterErrorListener2 implements com.a.a.v {
    final RegisterClickListener activity;

    RegisterErrorListener2(RegisterClickListener param) {
        this.activity = param;
    }

    @Override
    public void a(com.a.a.ab ab) {
        this.activity.activity.handler.sendEmptyMessage(1);
    }
}
