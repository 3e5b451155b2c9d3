/*
 * Click handler for a FriendActivity screen that opens AddFriendActivity, building the intent from
 * the activity's stored context and starting it through that same activity.
 */
package com.pribelio.community.activity;

import android.content.Intent;
import android.view.View;

class AddFriendClickListener implements View.OnClickListener {
    final FriendActivity activity;

    AddFriendClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context,
                AddFriendActivity.class);
        this.activity.startActivity(intent);
    }
}
