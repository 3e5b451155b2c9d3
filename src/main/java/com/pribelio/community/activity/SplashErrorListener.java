package com.pribelio.community.activity;

class SplashErrorListener implements com.a.a.v {
    final SplashActivity activity;

    SplashErrorListener(SplashActivity paramSplashActivity) {
        this.activity = paramSplashActivity;
    }

    @Override
    public void a(com.a.a.ab ab) {
        this.activity.splashHandler.sendEmptyMessage(1);
    }
}
