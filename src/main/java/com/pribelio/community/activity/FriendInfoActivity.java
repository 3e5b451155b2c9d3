/*
 * Shows a friend's profile by forwarding the launching intent's extras as arguments to a
 * FriendInfoFragment and placing it in the title container under the title "朋友资料".
 */
package com.pribelio.community.activity;

import android.os.Bundle;

import com.pribelio.community.R;
import com.pribelio.community.fragment.FriendInfoFragment;

public class FriendInfoActivity extends TitleActivity {
	
	FriendInfoFragment friendInfoFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleText.setText("朋友资料");
		friendInfoFragment = new FriendInfoFragment();
		friendInfoFragment.setArguments(getIntent().getExtras());
		replaceFragment(R.id.title_container, friendInfoFragment);
	}

}
