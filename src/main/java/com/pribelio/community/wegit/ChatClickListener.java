/*
 * Handles the three buttons of the chat bar: send, the friend list toggle and the anonymous
 * recipient toggle. It reads and changes ChatFragment's views directly.
 */
package com.pribelio.community.wegit;

import android.view.View;

import com.pribelio.community.R;

class ChatClickListener implements View.OnClickListener {
    final ChatFragment chat;

    ChatClickListener(ChatFragment fragment) {
        this.chat = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_title_btn_send:
                // Sends only when a recipient image is showing and the trimmed text is not blank.
                // The send button stays disabled until a matching BackMessageEvent arrives or
                // ChatHandler gets the message 0 posted here after 3000 ms.
                if (this.chat.userImage.getVisibility() == View.VISIBLE && this.chat.inputText.getText().toString().trim().length() > 0) {
                    this.chat.sendMessage();
                    this.chat.timeoutHandler.sendEmptyMessageDelayed(0, 3000L);
                    this.chat.sendProgress.setVisibility(View.VISIBLE);
                    this.chat.sendButton.setEnabled(false);
                }
                break;
            case R.id.map_title_view_btn_friends:
                // Opening the list also reloads the friends, so it shows current data; closing it
                // only hides it and flips the arrow.
                if (this.chat.friendList.getVisibility() == View.GONE) {
                    this.chat.friendList.setVisibility(View.VISIBLE);
                    this.chat.friendsButton.setBackgroundResource(R.drawable.xml_map_arrowup);
                    this.chat.loadFriends();
                } else {
                    this.chat.friendList.setVisibility(View.GONE);
                    this.chat.friendsButton.setBackgroundResource(R.drawable.xml_map_arrowdown);
                }
                break;
            case R.id.map_title_view_btn_anyone:
                // Showing the image here sets the anonymous picture and a null tag, which
                // sendMessage treats as an anonymous send; hiding it blocks sending.
                if (this.chat.userImage.getVisibility() == View.VISIBLE) {
                    this.chat.userImage.setVisibility(View.GONE);
                } else {
                    this.chat.userImage.setVisibility(View.VISIBLE);
                    this.chat.userImage.setImageResource(R.drawable.discovery_anonymous);
                    this.chat.userImage.setTag(null);
                }
                break;
        }
    }
}
