/*
 * Ends a send's wait after the 3000 ms delay posted by ChatClickListener by hiding the progress
 * bar and enabling the send button again.
 */
package com.pribelio.community.wegit;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ChatHandler extends Handler {
    final ChatFragment chat;

    ChatHandler(ChatFragment fragment) {
        this.chat = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.chat.sendProgress.setVisibility(View.GONE);
                this.chat.sendButton.setEnabled(true);
                break;
        }
    }
}
