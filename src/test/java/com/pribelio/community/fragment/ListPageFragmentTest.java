/*
 * Robolectric tests for the anonymous message list. The device position is set through the static
 * GpsData fields to 0.01 degrees of latitude north of where post() places the sender. post() sends
 * the sender's position and then the message to the test server, and waits for an answer before
 * returning. The tests check the row texts, pull-to-refresh, and the error view shown while the
 * server is unreachable.
 */
package com.pribelio.community.fragment;

import static com.pribelio.community.TestSupport.await;
import static com.pribelio.community.TestSupport.pullDown;
import static com.pribelio.community.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
		// GpsData is static, so its values are reset to keep them out of other tests.
		GpsData.longitude = GpsData.latitude = "";
	}

	/** Someone standing at 116.0 / 40.0 posts an anonymous message; returns once the server has it. */
	private void post(String text) throws Exception {
		TestServer.send(udp, "2020-01-01 00:00:00:000;<gpslocation><from>x</from><latitude>40.0</latitude><longitude>116.0</longitude><height>0</height></gpslocation>");
		AnonymityMessage m = new AnonymityMessage();
		m.setFrom("x");
		m.setMessageId(text);
		m.setContent(text);
		TestServer.send(udp, new String(m.toBytes(), "UTF-8"));
		udp.receive(new DatagramPacket(new byte[1024], 1024));
	}

	private static ListPageFragment open() {
		AnonymityMessageActivity a = Robolectric.buildActivity(AnonymityMessageActivity.class).setup().get();
		return (ListPageFragment) a.getSupportFragmentManager().findFragmentById(R.id.title_container);
	}

	@Test
	public void rowsShowTextTimeAndDistanceAndPullToRefreshReloads() throws Exception {
		post("你好");
		ListPageFragment page = open();
		await(() -> page.adapter.getCount() == 1);
		View row = page.adapter.getView(0, null, page.listView);
		assertEquals("你好", text(row, R.id.item_anonymity_message));
		assertTrue(text(row, R.id.item_anonymity_message_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// 0.01 degrees of latitude is about 1.1 km, so the pattern accepts any distance from 1100
		// to 1199 m.
		assertTrue(text(row, R.id.item_anonymity_message_distance).matches("距离11\\d\\d米"));

		post("再见");
		pullDown(page.listView);
		await(() -> page.adapter.getCount() == 2);
		// The newer message is listed first.
		assertEquals("再见", text(page.adapter.getView(0, null, page.listView), R.id.item_anonymity_message));
	}

	@Test
	public void anUnreachableServerShowsTheErrorViewWhoseRetryLoads() throws Exception {
		// Stopping the server before the page opens makes its first load fail.
		TestServer.stop();
		ListPageFragment page = open();
		await(() -> page.getErrorView().getVisibility() == View.VISIBLE);
		assertEquals(0, page.adapter.getCount());

		TestServer.start();
		// A message is posted so that the retry has one row to load.
		post("你好");
		page.getErrorView().findViewById(89).performClick();
		await(() -> page.adapter.getCount() == 1);
		assertEquals(View.GONE, page.getErrorView().getVisibility());
	}
}
