package com.pribelio.community.activity;

import com.pribelio.community.bean.UserInfo;

class SetUserInfoListener implements com.android.volley.Response.Listener {
    final SetActivity activity;

    SetUserInfoListener(SetActivity activity) {
        this.activity = activity;
    }

    public void handleUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            String str1 = userInfo.getPhoto();
            String str2 = userInfo.getName();
            UserSettings.getInstance2().setUserName(str2);
            UserSettings.getInstance2().setUserPhoto(str1);
            this.activity.buildItems();
        }
    }

    @Override
    public void onResponse(Object object) {
        handleUserInfo((UserInfo) object);
    }
}
