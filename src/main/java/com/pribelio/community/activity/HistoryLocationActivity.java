/*
 * Shows the user's location history screen. onCreate places a HistoryMapFragment in the title
 * container, then titles the bar "我的足迹" and keeps only the back button visible. It relies on
 * TitleActivity for these widgets and replaceFragment.
 */
package com.pribelio.community.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pribelio.community.R;
import com.pribelio.community.fragment.HistoryMapFragment;

/**
 * 我的历史轨迹界面
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class HistoryLocationActivity extends TitleActivity {

	private Context activityContext;

	public void initTitleBar() {
		titleText.setText("我的足迹");
		leftButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		backButton.setVisibility(View.VISIBLE);
		
	}
	
	public void showFragment() {
		replaceFragment(R.id.title_container, new HistoryMapFragment());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		showFragment();
		initTitleBar();
	}

}
