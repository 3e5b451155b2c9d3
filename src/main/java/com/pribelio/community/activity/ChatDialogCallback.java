package com.pribelio.community.activity;

import com.selnevio.thjd.shuili.TitleActions;

class ChatDialogCallback implements TitleActions {
    final ChatActivity activity;

    ChatDialogCallback(ChatActivity paramChatActivity) {
        this.activity = paramChatActivity;
    }

    public void onBackClick() {
        this.activity.finish();
    }

    public void onLeftClick() {
    }

    public void onRightClick() {
    }
}
