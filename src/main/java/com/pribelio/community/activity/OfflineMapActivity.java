/*
 * Shows OfflineMapFragment under a title bar whose only visible button is the back button. While
 * the screen lives, it holds a binding to OfflineMapDownService. onStart binds and onDestroy
 * unbinds, and serviceBound guards both calls. Repeated onStart calls therefore bind only once,
 * and unbinding happens only after a bind.
 */
package com.pribelio.community.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;

import com.pribelio.community.R;
import com.pribelio.community.fragment.OfflineMapFragment;
import com.pribelio.community.service.OfflineMapDownService;

@SuppressLint("SetJavaScriptEnabled")
public class OfflineMapActivity extends TitleActivity {

	OfflineMapFragment mapFragment;
	private Context context;
	OfflineMapDownService downService;
	/**
	 * Set true as soon as bindService is called. It tracks the bind request, not whether the
	 * connection has been made.
	 */
	private boolean serviceBound = false;

	public void setupTitle() {
		titleText.setText("我的地图");
		leftButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		backButton.setVisibility(View.VISIBLE);
	}

	public void showMapFragment() {
		mapFragment = new OfflineMapFragment();
		replaceFragment(R.id.title_container, mapFragment);
	}

	public void bindDownService() {
		if (!serviceBound) {
			serviceBound = true;
			Intent intent = new Intent(this, OfflineMapDownService.class);
			bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		showMapFragment();
		setupTitle();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindDownService();
	}

	/**
	 * Created with the instance, so it already exists when onStart first binds.
	 */
	private final ServiceConnection serviceConnection = new OfflineMapServiceConnection(this);

	@Override
	protected void onStart() {
		super.onStart();
		bindDownService();
	}

	public void unbindDownService() {
		if (serviceBound) {
			serviceBound = false;
			unbindService(serviceConnection);
			// Dropped after unbinding so no stale service reference is kept.
			downService = null;
		}
	}
}
