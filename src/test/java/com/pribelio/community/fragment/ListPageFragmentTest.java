package com.pribelio.community.fragment;

import static com.pribelio.community.wegit.BannerFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pribelio.community.R;
import com.pribelio.community.TestServer;
import com.pribelio.community.activity.AnonymityMessageActivity;
import com.pribelio.community.message.AnonymityMessage;
import com.selnevio.gps.GpsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.time.Duration;

import server.CommunityServer;

@RunWith(RobolectricTestRunner.class)
public class ListPageFragmentTest {
	private DatagramSocket udp;

	@Before
	public void setUp() throws Exception {
		TestServer.start();
		udp = new DatagramSocket();
		udp.setSoTimeout(3000);
		GpsData.longitude = "116.0";
		GpsData.latitude = "40.01";
	}

	@After
	public void tearDown() {
		udp.close();
		TestServer.stop();
		GpsData.longitude = GpsData.latitude = "";
	}

	/** Someone standing at 116.0 / 40.0 posts an anonymous message; returns once the server has it. */
	private void post(String text) throws Exception {
		send("2020-01-01 00:00:00:000;<gpslocation><from>x</from><latitude>40.0</latitude><longitude>116.0</longitude><height>0</height></gpslocation>");
		AnonymityMessage m = new AnonymityMessage();
		m.setFrom("x");
		m.setMessageId(text);
		m.setContent(text);
		send(new String(m.toBytes(), "UTF-8"));
		udp.receive(new DatagramPacket(new byte[1024], 1024));
	}

	private void send(String datagram) throws Exception {
		byte[] b = datagram.getBytes("UTF-8");
		udp.send(new DatagramPacket(b, b.length, new InetSocketAddress(CommunityServer.HOST, CommunityServer.UDP_PORT)));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static ListPageFragment open() {
		AnonymityMessageActivity a = Robolectric.buildActivity(AnonymityMessageActivity.class).setup().get();
		return (ListPageFragment) a.getSupportFragmentManager().findFragmentById(R.id.title_container);
	}

	private static void touch(View list, int action, float y) {
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	@Test
	public void rowsShowTextTimeAndDistanceAndPullToRefreshReloads() throws Exception {
		post("你好");
		ListPageFragment page = open();
		await(() -> page.adapter.getCount() == 1);
		View row = page.adapter.getView(0, null, page.listView);
		assertEquals("你好", text(row, R.id.item_anonymity_message));
		assertTrue(text(row, R.id.item_anonymity_message_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(text(row, R.id.item_anonymity_message_distance).matches("距离11\\d\\d米"));

		post("再见");
		touch(page.listView, MotionEvent.ACTION_DOWN, 0);
		for (int y = 30; y <= 300; y += 30) touch(page.listView, MotionEvent.ACTION_MOVE, y);
		touch(page.listView, MotionEvent.ACTION_UP, 300);
		await(() -> page.adapter.getCount() == 2);
		assertEquals("再见", text(page.adapter.getView(0, null, page.listView), R.id.item_anonymity_message));
	}

	@Test
	public void anUnreachableServerShowsTheErrorViewWhoseRetryLoads() throws Exception {
		TestServer.stop();
		ListPageFragment page = open();
		await(() -> page.getListView().getVisibility() == View.VISIBLE);
		assertEquals(0, page.adapter.getCount());

		TestServer.start();
		post("你好");
		page.getListView().findViewById(89).performClick();
		await(() -> page.adapter.getCount() == 1);
		assertEquals(View.GONE, page.getListView().getVisibility());
	}
}
