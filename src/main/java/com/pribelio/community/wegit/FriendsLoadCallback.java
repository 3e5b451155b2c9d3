/*
 * Attaches the freshly loaded friend adapter to the list once loading completes; errors are
 * ignored, so the list keeps its previous adapter.
 */
package com.pribelio.community.wegit;

import com.pribelio.base.request.RequestListener;

class FriendsLoadCallback implements RequestListener {
    final ChatFragment chat;

    FriendsLoadCallback(ChatFragment fragment) {
        this.chat = fragment;
    }

    @Override
    public void onError(Throwable e) {}

    @Override
    public void onComplete() {
        this.chat.adapter.setListView(this.chat.friendList);
        this.chat.friendList.setAdapter(this.chat.adapter);
    }
}
