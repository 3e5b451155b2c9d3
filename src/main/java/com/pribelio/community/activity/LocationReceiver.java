/*
 * Receives the location broadcasts that MapMainFragment registers for and passes them to that
 * fragment. A friend-list reply fills its friendList and posts handler message 2, or message 3 on
 * failure. A centre request stores centerFriend, posts message 4 and publishes a
 * FriendLocationEvent on the default EventBus.
 */
package com.pribelio.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pribelio.community.event.FriendLocationEvent;
import com.pribelio.community.model.Friend;

import de.greenrobot.event.EventBus;

class LocationReceiver
  extends BroadcastReceiver
{
  final MapMainFragment owner;
  
  LocationReceiver(MapMainFragment mapMainFragment)
  {
    super();
    owner = mapMainFragment;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    if (action.equalsIgnoreCase("req_location_ret"))
    {
      // A missing code extra reads as 0, so it takes the failure path and posts message 3.
      int code = intent.getIntExtra("code", 0);
      if (code == 200)
      {
        owner.handler.sendEmptyMessage(2);
        owner.friendList = intent.getParcelableArrayListExtra("friendlist");
      }
      else
      {
        owner.handler.sendEmptyMessage(3);
      }
    }
    else if (action.equalsIgnoreCase("friend_location_center"))
    {
      owner.centerFriend = ((Friend)intent.getParcelableExtra("centerfriend"));
      if (owner.centerFriend != null)
      {
        owner.handler.sendEmptyMessage(4);
        EventBus.getDefault().post(new FriendLocationEvent(true, owner.centerFriend));
      }
    }
  }
}
