/*
 * Shows the anonymous circle screen. onCreate puts a ListPageFragment in the title container, then
 * titles the bar "匿名圈" and keeps only the back button visible. It uses the title widgets and
 * fragment swap from TitleActivity.
 */
package com.pribelio.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pribelio.community.R;
import com.pribelio.community.fragment.ListPageFragment;

/**
 * 匿名圈界面
 * 
 */
public class AnonymityMessageActivity extends TitleActivity {

	private Context activityContext;

	public void initTitleBar() {
		titleText.setText("匿名圈");
		leftButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		backButton.setVisibility(View.VISIBLE);
	}

	public void showFragment() {
		replaceFragment(R.id.title_container, new ListPageFragment());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		showFragment();
		initTitleBar();
	}

}
