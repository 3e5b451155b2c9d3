/*
 * Handles title-bar clicks for a ChatActivity; back closes that activity.
 */
package com.pribelio.community.activity;

import com.selnevio.thjd.shuili.TitleActions;

class ChatTitleActions implements TitleActions {
    final ChatActivity activity;

    ChatTitleActions(ChatActivity activity) {
        this.activity = activity;
    }

    public void onBackClick() {
        this.activity.finish();
    }

    /**
     * Left and right clicks are ignored.
     */
    public void onLeftClick() {
    }

    public void onRightClick() {
    }
}
