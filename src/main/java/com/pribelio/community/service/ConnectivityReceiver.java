/*
 * Listens for connectivity changes on behalf of UdpService. When an active, available network is
 * reported, it starts a message fetch task and a pending-message sender; otherwise it only logs.
 * It also stores the ConnectivityManager it looks up in the service's shared field.
 */
package com.pribelio.community.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pribelio.base.log.Logger;
import com.pribelio.community.request.store.PendingMessageSender;
import com.pribelio.community.message2.MessageFetchTask;

class ConnectivityReceiver extends BroadcastReceiver {

	final UdpService service;

	ConnectivityReceiver(UdpService udpService) {
		super();
		service = udpService;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Other actions are ignored; UdpService registers this receiver only for this action.
		if (action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
			service.connectivityManager = (ConnectivityManager) service
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = service.connectivityManager
					.getActiveNetworkInfo();

			if (activeNetInfo != null && activeNetInfo.isAvailable()) {
				// Both jobs start again on every event that reports a usable network.
				new MessageFetchTask().start();
				PendingMessageSender sender = new PendingMessageSender(
						service.getApplicationContext());
				sender.start();
			} else {
				Logger.info("UdpService", "没有可用网络");
			}
		}
	}
}
