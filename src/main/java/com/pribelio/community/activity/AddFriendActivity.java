/*
 * Shows the add-friend screen. onCreate places a new AddFriendFragment in the title container,
 * then sets the title text and leaves only the back button visible. It relies on TitleActivity to
 * provide the title widgets and replaceFragment.
 */
package com.pribelio.community.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pribelio.community.R;
import com.pribelio.community.fragment.AddFriendFragment;

/**
 * 添加朋友
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class AddFriendActivity extends TitleActivity {

	private Context activityContext;

	public void initTitleBar() {
		titleText.setText("添加好友");
		leftButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		backButton.setVisibility(View.VISIBLE);
	}

	public void showFragment() {
		replaceFragment(R.id.title_container, new AddFriendFragment());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		showFragment();
		initTitleBar();
	}

}
