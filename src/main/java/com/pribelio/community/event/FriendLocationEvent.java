package com.pribelio.community.event;

import com.pribelio.community.model.Friend;

/**
 * Posted when a friend is picked (or dropped) as the one whose position the map centres on.
 */
public class FriendLocationEvent {

	private boolean selected;
	private Friend friend;

	public FriendLocationEvent(boolean selected, Friend friend) {
		this.selected = selected;
		this.friend = friend;
	}

	public boolean isSelected() {
		return selected;
	}

	public Friend getFriend() {
		return friend;
	}
}
