/*
 * Request callback for FriendActivity's friend load. On completion it hides the list's progress
 * title, resets the current friends, and reads friends through the parser registered under
 * Q_GetFriend. A non-empty result is handed to the adapter. On error it only stops the progress
 * and loading indicators.
 */
package com.pribelio.community.activity;

import java.util.List;

import com.pribelio.base.parser.RawParserFactory;
import com.pribelio.base.request.RequestListener;
import com.pribelio.community.model.LocalFriendAction;

class FriendLoadCallback implements RequestListener {
    final FriendActivity activity;

    FriendLoadCallback(FriendActivity activity) {
        this.activity = activity;
    }

    public void onComplete() {
        this.activity.friendList.hideProgressTitle();
        this.activity.resetFriends();
        try {
            this.activity.friends = (List) RawParserFactory.getInstance()
                    .getParser(LocalFriendAction.Q_GetFriend.name())
                    .parse(this.activity.getActivity(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If parsing threw or returned an empty list, the adapter is not updated. Both branches
        // clear the loading state.
        if ((this.activity.friends != null) && (!this.activity.friends.isEmpty())) {
            this.activity.showLoadingState(false);
            this.activity.friendAdapter.setData(this.activity.friends);
            this.activity.friendAdapter.notifyDataSetChanged();
        } else {
            this.activity.showLoadingState(false);
        }
    }

    public void onError(Throwable throwable) {
        this.activity.friendList.hideProgressTitle();
        this.activity.showLoadingState(false);
    }
}
