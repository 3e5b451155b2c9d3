package com.pribelio.community.activity;

import com.pribelio.community.bean.UserInfo;

class SetUserInfoListener implements com.a.a.w {
    final SetActivity activity;

    SetUserInfoListener(SetActivity paramSetActivity) {
        this.activity = paramSetActivity;
    }

    public void handleUserInfo(UserInfo paramUserInfo) {
        if (paramUserInfo != null) {
            String str1 = paramUserInfo.getPhoto();
            String str2 = paramUserInfo.getName();
            UserSettings.getInstance().setUserName(str2);
            UserSettings.getInstance().setUserPhoto(str1);
            this.activity.buildItems();
        }
    }

    @Override
    public void a(Object object) {
        handleUserInfo((UserInfo) object);
    }
}
