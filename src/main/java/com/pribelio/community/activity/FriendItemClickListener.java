package com.pribelio.community.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pribelio.community.message.LocationRequest;
import com.pribelio.community.service.UdpService;

import java.util.ArrayList;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendActivity activity;

    FriendItemClickListener(FriendActivity paramFriendActivity) {
        this.activity = paramFriendActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                            int paramInt, long paramLong) {
        {
            LocationRequest localLocationRequest = new LocationRequest();
            localLocationRequest.setFrom(UserSettings.getInstance2()
                    .getUserId());
            ArrayList<String> localArrayList = new ArrayList<String>();
            localArrayList.add("cx");
            UdpService.sendPacket(localLocationRequest);
            return;
        }
    }
}
