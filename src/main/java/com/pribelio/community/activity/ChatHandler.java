/*
 * Main-thread handler for ChatActivity. Message 1 refreshes the message adapter and scrolls to the
 * last row. Message 2 marks a message read, using the "id" string from the message's data bundle.
 */
package com.pribelio.community.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ChatHandler extends Handler {
    final ChatActivity activity;

    ChatHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 1:
                this.activity.messageAdapter.notifyDataSetChanged();
                this.activity.messageList.setSelection(this.activity.messageList
                        .getCount() - 1);
                return;
            // Case 2 leaves the switch and reaches the bundle handling below. Any other code has
            // already returned with no effect.
            case 2:
        }
        Bundle bundle = message.getData();
        if (bundle != null) {
            String id = bundle.getString("id");
            this.activity.markRead(id);
        }
    }
}
