/*
 * Item click handler for FriendActivity's list. It sends a LocationRequest through UdpService for
 * the tapped friend, with the current user id as the sender.
 */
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

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        {
            LocationRequest request = new LocationRequest();
            request.setFrom(UserSettings.getInstance()
                    .getUserId());
            ArrayList<Object> friends = new ArrayList<Object>();
            // Only Friend items are added. A tap on any other kind of row still sends the request,
            // but with an empty friends list.
            Object item = parent.getItemAtPosition(position);
            if (item instanceof Friend) {
                friends.add(item);
            }
            request.setFriends(friends);
            UdpService.sendPacket(request);
            return;
        }
    }
}
