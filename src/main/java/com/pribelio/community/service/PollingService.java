package com.pribelio.community.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pribelio.community.message2.MessageFetchTask;

/**
 * Each start polls the server for the user's messages on a PollingThread.
 */
public class PollingService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new PollingThread(this).start();
		return super.onStartCommand(intent, flags, startId);
	}

	void poll() {
		new MessageFetchTask().execute();
	}
}
