package com.pribelio.community.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pribelio.community.message.LocationRequest;
import com.pribelio.community.model.Friend;
import com.pribelio.community.service.UdpService;

import java.util.ArrayList;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendActivity activity;

    FriendItemClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                            int paramInt, long paramLong) {
        {
            LocationRequest localLocationRequest = new LocationRequest();
            localLocationRequest.setFrom(UserSettings.getInstance2()
                    .getUserId());
            ArrayList<Object> localArrayList = new ArrayList<Object>();
            Object item = paramAdapterView.getItemAtPosition(paramInt);
            if (item instanceof Friend) {
                localArrayList.add(item);
            }
            localLocationRequest.setFriends(localArrayList);
            UdpService.sendPacket(localLocationRequest);
            return;
        }
    }
}
