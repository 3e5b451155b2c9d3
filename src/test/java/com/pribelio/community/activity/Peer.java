package com.pribelio.community.activity;

import static com.pribelio.community.TestSupport.find;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;
import com.pribelio.community.TestServer;
import com.pribelio.community.TestSupport;
import com.pribelio.community.message.CommunityMessage;
import com.pribelio.community.model.FriendApi;
import com.pribelio.community.model.FriendRepository;
import com.pribelio.community.service.UdpService;
import com.selnevio.gps.GpsData;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * The second user of the chat tests: registered over the server's HTTP path, speaking the UDP
 * protocol from its own socket. start() makes the app's user "alice" with the app's service up.
 */
final class Peer {

	final String id;
	final DatagramSocket socket = new DatagramSocket();

	Peer(String id) throws IOException {
		this.id = id;
		register(id);
		socket.setSoTimeout(5000);
		hello();
	}

	/** Server up, "alice" registered and logged in, a fresh database, UdpService started as SplashActivity starts it. */
	static void start() throws IOException {
		TestServer.startAs("alice", "pw", "Alice");
		TestSupport.freshDatabase();
		FriendRepository.getInstance().reloadFriends();
		GpsData.latitude = "";
		UdpService.connected = false;
		UdpService.fastPolling = true;
		Intent service = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedService();
		TestServer.startUdpService(service);
	}

	static void register(String id) throws IOException {
		TestServer.get(FriendApi.appendParams("http://www.community.example/Community/Regist/Registers.php",
				Map.of("userid", id, "password", "pw", "name", id.toUpperCase())));
	}

	/** Messages the server still holds for the user (GetMessage hands them over once). */
	static String waiting(String id) throws IOException {
		return TestServer.get(FriendApi.appendParams("http://www.service.example/Community/Message/GetMessage.php", Map.of("userid", id)));
	}

	void hello() throws IOException {
		send("<gpslocation><from>" + id + "</from><update>200</update></gpslocation>");
	}

	void send(String to, int type, String text) throws IOException {
		send("<usermessage><messageid>" + UUID.randomUUID() + "</messageid><from>" + id + "</from><to>" + to
				+ "</to><message>" + text + "</message><type>" + type + "</type></usermessage>");
	}

	void send(String xml) throws IOException {
		TestServer.send(socket, "2024-01-01 00:00:00:000;" + xml);
	}

	/** The next datagram holding the given text; fails after 5 s. */
	String receive(String part) throws IOException {
		byte[] buf = new byte[4096];
		try {
			while (true) {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				socket.receive(p);
				String s = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
				if (s.contains(part)) return s;
			}
		} catch (SocketTimeoutException e) {
			throw new AssertionError(id + " got no " + part);
		}
	}

	/** This peer and the app's user become friends on the server: the app asks (301), the peer accepts (302). */
	void befriendApp() throws IOException {
		CommunityMessage m = new CommunityMessage();
		m.setFrom("alice");
		m.setTo(id);
		m.setType(301);
		m.setMessageId(UUID.randomUUID().toString());
		UdpService.sendPacket(m);
		receive("<type>301</type>");
		send("alice", 302, "ok");
		receive("backmessage");
	}

	/** The list row (a view holding its holder as tag) that shows the given name, or null. */
	static View row(View root, String name) {
		return find(root, v -> v.getTag() instanceof BaseEmptyView && v.findViewById(R.id.item_img_name) != null
				&& name.contentEquals(((TextView) v.findViewById(R.id.item_img_name)).getText()));
	}

	static View button(View root, String text) {
		return find(root, v -> v instanceof Button && text.contentEquals(((Button) v).getText()));
	}

	/** Runs the main looper until the condition holds; fails after the given seconds (5). */
	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		waitFor(what, 5, condition);
	}

	static void waitFor(String what, int seconds, Callable<Boolean> condition) throws Exception {
		assertTrue("timed out: " + what, TestSupport.await(seconds, condition));
	}
}
