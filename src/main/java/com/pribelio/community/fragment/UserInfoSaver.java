package com.pribelio.community.fragment;

import android.media.ExifInterface;

import com.pribelio.base.codec.CodecUtils;
import com.pribelio.base.fragment.FragmentHost;
import com.pribelio.base.request.RequestConfigBuilder;
import com.pribelio.community.model.FriendRequest;
import com.pribelio.community.model.RemoteFriendAction;

import java.io.IOException;

/**
 * Host callback for saving one edited profile field, given the trimmed input from the edit page.
 */
class UserInfoSaver implements FragmentHost {

    final ModifyInfoFragment owner;

    private final String[] values;

    UserInfoSaver(ModifyInfoFragment page, String[] values) {
        this.owner = page;
        this.values = values;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, so a non-string result throws ClassCastException here.
        saveUserInfo((String) result);
    }

    @Override
    public void onFailure(String message) {
        this.owner.callback.onFailure(message);
    }

    public void saveUserInfo(String value) {
        try {
            RemoteFriendAction action = RemoteFriendAction.ChangeUserInfo;
            RequestConfigBuilder requestConfigBuilder = new RequestConfigBuilder();
            // The field key is passed as the request URL and the new value as its tag.
            requestConfigBuilder.setUrl(owner.modifyInfo.key);
            requestConfigBuilder.setTag(value);
            action.requestConfig = requestConfigBuilder.build();
            new FriendRequest(action).execute();
            // This EXIF write must stay before modifyInfo.value is overwritten below, because it
            // reads the photo path from that same field. An IOException is only printed, and the
            // value is still updated and reported once afterwards.
            if (owner.modifyInfo.section == 80 && owner.modifyInfo.index == 1) {
                try {
                    // Store the encoded input in the photo's EXIF user comment
                    ExifInterface exifInterface = new ExifInterface(owner.modifyInfo.value);
                    exifInterface.setAttribute("UserComment", CodecUtils.encode(values[0].getBytes()));
                    exifInterface.saveAttributes();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            owner.modifyInfo.value = value;
            this.owner.callback.onSuccess(owner.modifyInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
