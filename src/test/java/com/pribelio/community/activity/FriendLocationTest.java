/*
 * Tests the location side of the app: the map card leaving a long message whole, a GPS fix
 * reaching the server, and peers' positions reaching the friends table only for listened friends.
 * It also checks the configured server port, and how the UDP service and receiver behave on
 * teardown or failure. Fine location is granted before each test. tearDown closes the peer, stops
 * the server and empties the static GpsData.latitude.
 */
package com.pribelio.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.pribelio.base.app.AppPreferences;
import com.pribelio.community.R;
import com.pribelio.base.util.DateUtils;
import com.pribelio.community.TestServer;
import com.pribelio.community.message.BackMessage;
import com.pribelio.community.image2.ImageUtil;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.FriendRepository;
import com.pribelio.community.service.MessageThread;
import com.pribelio.community.service.UdpReceiver;
import com.pribelio.community.service.UdpService;
import com.selnevio.gps.GpsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FriendLocationTest {

	Application app = RuntimeEnvironment.getApplication();
	Peer bob;

	@Before
	public void setUp() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Peer.start();
		bob = new Peer("bob");
	}

	@After
	public void tearDown() {
		bob.socket.close();
		TestServer.stop();
		// GpsData.latitude is static and outlives the test, so resetting it keeps one test's fix
		// from reaching the next.
		GpsData.latitude = "";
	}

	@Test
	public void aFriendsCardOnTheMapLeavesHisLongMessageWhole() {
		Friend friend = new Friend();
		// A message longer than 40 characters; building the card must leave the friend's stored
		// message unchanged.
		String message = "0123456789012345678901234567890123456789 and more";
		friend.setLastMessage(message);
		friend.setLastMessageTime(DateUtils.formatDateTime(new Date()));
		friend.setLastLocationTime(DateUtils.formatDateTime(new Date()));
		ImageUtil.createUserCard(friend);
		assertEquals(message, friend.getLastMessage());
	}

	@Test
	public void locationFixIsSentAsGpsLocation() throws Exception {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.5);
		fix.setLongitude(114.25);
		// The fix is delivered through the shadow LocationManager, and location permission was
		// granted in setUp.
		shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(fix);
		// the keep-alive loop sends it on its next 5 s turn and the sender within its 1 s step: about 6 s
		Peer.waitFor("position on the server", 12, () -> TestServer.get(
				"http://www.service.example/Community/Friends/GetUserHistoryLocation.php?uid=alice").contains("\"latitude\":\"30.5\""));
	}

	@Test
	public void listenedFriendsPositionsReachTheFriendsTable() throws Exception {
		Peer carol = new Peer("carol");
		bob.befriendApp();
		carol.befriendApp();
		// bob's position packet is sent before the main activity opens.
		bob.send("<gpslocation><from>bob</from><latitude>31.25</latitude><longitude>121.5</longitude><height>4</height></gpslocation>");
		View friends = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.friendlist_list);
		Peer.waitFor("friends listed", () -> Peer.row(friends, "BOB") != null && Peer.row(friends, "CAROL") != null);
		// This click turns listening off for carol, so her following position must not be stored.
		Peer.row(friends, "CAROL").findViewById(R.id.item_checkbox).performClick();
		carol.send("<gpslocation><from>carol</from><latitude>22.5</latitude><longitude>114</longitude><height>9</height></gpslocation>");
		carol.socket.close();

		// Waits both for bob's coordinate and for a broadcast whose action is req_location_ret.
		Peer.waitFor("bob's position", 12, () -> FriendRepository.getInstance().findFriend("bob").getCoordinate() != null
				&& shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "req_location_ret".equals(i.getAction())));
		// The coordinate's y holds the latitude 31.25, compared with no tolerance.
		assertEquals(31.25, FriendRepository.getInstance().findFriend("bob").getCoordinate().y, 0);
		assertNull(FriendRepository.getInstance().findFriend("carol").getCoordinate());
	}

	@Test
	public void messagesGoToTheServerPortSet() {
		AppPreferences.preferences.edit().putInt("server_port", 4443).commit();
		// A BackMessage built after server_port is set reports that port.
		assertEquals(4443, new BackMessage("m1").getPort());
	}

	@Test
	public void serviceDestroyedWithoutAStartEndsCleanly() {
		// Creating and destroying the service without ever starting it must not throw.
		Robolectric.buildService(UdpService.class).create().destroy();
	}

	@Test
	public void aFailedReceiveLeavesTheSharedSocketOpen() throws Exception {
		// This socket's receive always throws an IOException.
		DatagramSocket socket = new DatagramSocket() {
			@Override
			public synchronized void receive(DatagramPacket p) throws IOException {
				throw new IOException("receive failed");
			}
		};
		// A single receiver step that hits the failure must leave the shared socket open.
		new UdpReceiver(null, new MessageThread(), socket).step();
		assertFalse(socket.isClosed());
		socket.close();
	}
}
