/*
 * Background service that owns the UDP link. onCreate opens one DatagramSocket, builds the sender,
 * message thread and receiver on static fields, starts location updates and registers
 * ConnectivityReceiver. onStart launches KeepAliveRunnable once, and that loop starts these
 * workers and keeps them running. Because the fields are static, other code can send through
 * sendPacket without a reference to the service. onDestroy interrupts the keep-alive thread and
 * stops location updates.
 */
package com.pribelio.community.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.pribelio.community.message.BaseMessage;

import java.net.DatagramSocket;
import java.net.SocketException;

public class UdpService extends Service {

	public static boolean connected = false;

	public static boolean locationEnabled = false;

	public static boolean fastPolling = true;

	/**
	 * The sender and receiver share this socket, so datagrams are received on the same local port
	 * that outgoing messages are sent from.
	 */
	static DatagramSocket socket;

	static UdpSender udpSender;

	static UdpReceiver udpReceiver;

	static RequestLocationThread requestLocationThread;

	static MessageThread messageThread;

	private Thread workerThread;

	private int port = 11022;

	private final int statusCode = 1;

	BroadcastReceiver connectivityReceiver;

	ConnectivityManager connectivityManager;

	/**
	 * These intervals are in milliseconds: 60 s idle wait, 10 s scan interval and 5 s fast poll,
	 * all read by KeepAliveRunnable.
	 */
	int idleInterval = 1000*60;

	int scanInterval = 1000*10;

	int pollInterval = 1000*5;

	boolean active = true;

	public LocationClient locationClient = null;

	public BDLocationListener locationListener = new UdpLocationListener(this);

	private LocationMode locationMode = LocationMode.Hight_Accuracy;

	private String coordType = "bd09ll";

	public UdpService() {
		connectivityReceiver = new ConnectivityReceiver(this);
	}

	/**
	 * If no sender exists yet, one is created on whatever socket is currently stored, and an
	 * existing receiver is pointed at it before the message is queued.
	 */
	public static void sendPacket(BaseMessage message) {
		if (udpSender == null) {
			udpSender = new UdpSender(socket);
			if (udpReceiver == null) {
				udpReceiver = new UdpReceiver(udpSender, messageThread, socket);
			} else {
				udpReceiver.setSender(udpSender);
			}
		}
		udpSender.enqueue(message);
	}

	private void setupLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		// This reuses scanInterval, so location fixes are requested every 10 s.
		option.setScanSpan(scanInterval);
		option.setIsNeedAddress(false);
		option.setOpenGps(false);
		locationClient.setLocOption(option);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.v("UdpService", "In Server onCreate");
		try {
			// A DatagramSocket created without arguments is bound to a local port chosen by the
			// system.
			socket = new DatagramSocket();
			udpSender = new UdpSender(socket);
			messageThread = new MessageThread();
			udpReceiver = new UdpReceiver(udpSender, messageThread, socket);

			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
			setupLocationOption();
			locationClient.start();

			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(connectivityReceiver, filter);
		} catch (SocketException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		System.out.println("DestoryJoinnerUdp");
		if (workerThread != null) {
			// The interrupt makes KeepAliveRunnable return at its next sleep; the workers it
			// started are not stopped here.
			workerThread.interrupt();
		}
		locationClient.stop();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Repeated start commands must not launch a second keep-alive loop.
		if (workerThread == null) {
			workerThread = new Thread(new KeepAliveRunnable(this));
			workerThread.start();
		}
	}

}
