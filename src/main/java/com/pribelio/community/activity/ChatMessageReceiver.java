package com.pribelio.community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.pribelio.base.util.DateUtils;
import com.pribelio.community.message.CommunityMessage;

class ChatMessageReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    ChatMessageReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equalsIgnoreCase("message_ret")) {
            String str1 = intent.getStringExtra("from");
            String str2 = intent.getStringExtra("time");
            String str3 = intent.getStringExtra("message");
            String str4 = intent.getStringExtra("to");
            if (str1.equalsIgnoreCase(this.activity.friend.getUserId())) {
                CommunityMessage localCommunityMessage = new CommunityMessage();
                localCommunityMessage.setTime("");
                localCommunityMessage.setFrom(str1);
                localCommunityMessage.setReceived(true);
                localCommunityMessage.setContent(str3);
                localCommunityMessage.setTo(str4);
                // Only show a timestamp when enough time has passed since the last one
                if (!DateUtils.isWithinThreeMinutes(
                        DateUtils.parseDate(this.activity.lastDate),
                        DateUtils.parseDate(str2))) {
                    this.activity.lastDate = str2;
                    localCommunityMessage.setTime(this.activity.lastDate);
                }
                this.activity.messages.add(localCommunityMessage);
                this.activity.handler.sendEmptyMessage(1);
            }
        } else if (action.equalsIgnoreCase("back_message")) {
            String str5 = intent.getStringExtra("messageid");
            Message localMessage = new Message();
            localMessage.what = 2;
            Bundle localBundle = new Bundle();
            localBundle.putString("id", str5);
            localMessage.setData(localBundle);
            this.activity.handler.sendMessage(localMessage);
        }
    }
}
