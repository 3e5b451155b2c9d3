package com.pribelio.community.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Friend from the parcel that Friend.writeToParcel wrote.
 */
class FriendCreator implements Parcelable.Creator {

	@Override
	public Friend createFromParcel(Parcel parcel) {
		return new Friend(parcel);
	}

	@Override
	public Friend[] newArray(int size) {
		return new Friend[size];
	}
}
