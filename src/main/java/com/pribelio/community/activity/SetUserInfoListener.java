/*
 * Volley success callback for SetActivity. It stores the returned user's name and photo in
 * UserSettings and rebuilds the settings items. A null response changes nothing.
 */
package com.pribelio.community.activity;

import com.pribelio.community.bean.UserInfo;

class SetUserInfoListener implements com.android.volley.Response.Listener {
    final SetActivity activity;

    SetUserInfoListener(SetActivity activity) {
        this.activity = activity;
    }

    public void handleUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            String photo = userInfo.getPhoto();
            String name = userInfo.getName();
            UserSettings.getInstance().setUserName(name);
            UserSettings.getInstance().setUserPhoto(photo);
            this.activity.buildItems();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The response must already be a UserInfo, or this cast throws.
        handleUserInfo((UserInfo) response);
    }
}
