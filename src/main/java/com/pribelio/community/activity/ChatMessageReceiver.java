/*
 * Broadcast receiver for ChatActivity that turns chat broadcasts into list entries and read
 * receipts. A "message_ret" broadcast from the friend currently open becomes a received
 * CommunityMessage, which is appended to the activity's messages; handler message 1 then refreshes
 * the list. A "back_message" broadcast forwards its message id to the handler as message 2, in an
 * "id" bundle, so that message is marked read.
 */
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
            String from = intent.getStringExtra("from");
            String time = intent.getStringExtra("time");
            String content = intent.getStringExtra("message");
            String to = intent.getStringExtra("to");
            // Messages from any other sender are dropped. The sender comparison ignores case.
            if (from.equalsIgnoreCase(this.activity.friend.getUserId())) {
                CommunityMessage communityMessage = new CommunityMessage();
                // The time starts empty, so the entry shows no timestamp unless the check below
                // sets one.
                communityMessage.setTime("");
                communityMessage.setFrom(from);
                communityMessage.setReceived(true);
                communityMessage.setContent(content);
                communityMessage.setTo(to);
                // Only show a timestamp when enough time has passed since the last one
                if (!DateUtils.isWithinThreeMinutes(
                        DateUtils.parseDate(this.activity.lastDate),
                        DateUtils.parseDate(time))) {
                    // lastDate lives on the activity, so each timestamp shown becomes the
                    // reference point for the next incoming message.
                    this.activity.lastDate = time;
                    communityMessage.setTime(this.activity.lastDate);
                }
                this.activity.messages.add(communityMessage);
                this.activity.handler.sendEmptyMessage(1);
            }
        } else if (action.equalsIgnoreCase("back_message")) {
            String messageId = intent.getStringExtra("messageid");
            Message message = new Message();
            message.what = 2;
            Bundle bundle = new Bundle();
            bundle.putString("id", messageId);
            message.setData(bundle);
            this.activity.handler.sendMessage(message);
        }
    }
}
