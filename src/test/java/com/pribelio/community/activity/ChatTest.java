/*
 * Exercises the chat screen and the message path beneath it, with a peer bob answering or sending
 * packets. A chat is opened with a friend parcel, and text goes out through the edit box and the
 * send button. The state helper follows a stored message by its text, from -1 while it is
 * undelivered to 0 once bob has received it. Other tests feed MessageThread a raw packet, toggle
 * connectivity, and open FriendInfoActivity from an avatar. Each test starts with Peer.start and
 * stops the test server afterwards.
 */
package com.pribelio.community.activity;

import static com.pribelio.community.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribelio.community.R;
import com.pribelio.community.TestServer;
import com.pribelio.community.message.CommunityMessage;
import com.pribelio.community.model.Friend;
import com.pribelio.community.service.MessageThread;
import com.selnevio.data.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	Peer bob;
	/**
	 * The parcel passed by open(); setUp fills in the id, display name and phone that the info
	 * test later looks for on screen.
	 */
	Friend friend = new Friend();

	@Before
	public void setUp() throws Exception {
		Peer.start();
		bob = new Peer("bob");
		friend.setUserId("bob");
		friend.setName("BOB");
		friend.setTelephone("555");
	}

	@After
	public void tearDown() {
		bob.socket.close();
		TestServer.stop();
	}

	ChatActivity open(Intent intent) {
		return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
	}

	ChatActivity open() {
		// The friend goes under the extra key friend; the test for a missing friend builds its
		// intent without this extra.
		return open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("friend", friend));
	}

	void send(ChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
	}

	/** The stored state of the message with this text, or null. */
	static Integer state(String text) {
		// Messages are looked up by their text, so each test uses distinct texts; null means the
		// message was never stored.
		Cursor c = DatabaseManager.getInstance().getHelper().query("select state from message where message='" + text + "'");
		return c != null && c.getCount() > 0 ? c.getInt(0) : null;
	}

	/**
	 * Shadow of the system notification service, used to count and read posted notices;
	 * FriendListTest reuses it as well.
	 */
	static ShadowNotificationManager notices() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void historySendDeliveredAndReplyShownAndAcked() throws Exception {
		bob.befriendApp();
		bob.send("alice", 101, "earlier");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View friends = main.findViewById(R.id.friendlist_list);
		// The history message is sent before the main activity exists, and the test waits until
		// bob is listed and that message is stored.
		Peer.waitFor("bob listed and message stored", () -> Peer.row(friends, "BOB") != null && state("earlier") != null);
		Peer.row(friends, "BOB").findViewById(R.id.friend_item_lin).performClick();
		ChatActivity chat = open(shadowOf(main).getNextStartedActivity());
		// Right after the chat opens, the newest entry in messages is the earlier history message.
		assertEquals("earlier", ((CommunityMessage) chat.messages.get(chat.messages.size() - 1)).getContent());

		send(chat, "hi bob");
		CommunityMessage sent = (CommunityMessage) chat.messages.get(chat.messages.size() - 1);
		// A freshly sent message starts at -1; it must reach 0 both in memory and in the table
		// once bob has received it.
		assertEquals(-1, sent.getState());
		bob.receive("<from>alice</from><to>bob</to><message>hi bob</message><type>101</type>");
		Peer.waitFor("delivered", () -> sent.getState() == 0 && Integer.valueOf(0).equals(state("hi bob")));

		bob.send("alice", 101, "how are you");
		Peer.waitFor("reply shown", () -> find(chat.messageList, v -> v instanceof TextView
				&& "how are you".contentEquals(((TextView) v).getText())) != null);
		assertNotNull(state("how are you"));
		send(chat, "fine");
		bob.receive("<message>fine</message>");
		// After the reply goes out, Peer.waiting for alice must no longer contain bob's message.
		assertFalse(Peer.waiting("alice").contains("how are you"));
	}

	@Test
	public void withoutAFriendTheChatClosesInsteadOfCrashing() {
		ChatActivity chat = open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
		// A missing friend extra makes the chat finish rather than throw.
		assertTrue(chat.isFinishing());
	}

	@Test
	public void emptyMessageIsNotSent() {
		ChatActivity chat = open();
		send(chat, "");
		assertEquals(0, chat.messages.size());
		// Both the in-memory list and the message table stay empty.
		assertEquals(0, DatabaseManager.getInstance().getHelper().query("select * from message").getCount());
	}

	@Test
	public void aMessageListPacketStoresEachMessage() throws Exception {
		String item = "<usermessage><messageid>%s</messageid><from>bob</from><to>alice</to><message>%s</message><type>101</type></usermessage>";
		// The packet starts with a timestamp and a semicolon, followed by a usermessagelist
		// holding two entries, and each entry must be stored as its own row.
		byte[] b = ("2024-01-01 00:00:00:000;<usermessagelist>" + String.format(item, "m1", "first") + String.format(item, "m2", "second")
				+ "</usermessagelist>").getBytes(StandardCharsets.UTF_8);
		MessageThread thread = new MessageThread();
		// The packet is queued before the thread starts.
		thread.enqueue(new DatagramPacket(b, b.length));
		thread.start();
		Peer.waitFor("both stored", () -> state("first") != null && state("second") != null);
		// The test stops the thread by setting its private running field to false.
		ReflectionHelpers.setField(thread, "running", false);
	}

	@Test
	public void unsentMessageGoesOutWhenTheNetworkComesBack() throws Exception {
		ChatActivity chat = open();
		TestServer.stop();
		send(chat, "while offline");
		Thread.sleep(1500); // the sender's turn passes while the server is away
		TestServer.start();
		bob.hello();
		// Even with the server back, the message is still -1, showing it was not resent before the
		// network change.
		assertEquals(Integer.valueOf(-1), state("while offline"));
		ConnectivityManager cm = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// Switching the active network to null and then back, with a broadcast and a looper idle
		// after each step, acts as a drop and reconnect; only after this must bob receive the
		// message.
		shadowOf(cm).setActiveNetworkInfo(null);
		chat.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(cm).setActiveNetworkInfo(network);
		chat.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		bob.receive("<message>while offline</message>");
		Peer.waitFor("delivered", () -> Integer.valueOf(0).equals(state("while offline")));
	}

	@Test
	public void messagesWaitingOnTheServerArriveWhenMainResumes() throws Exception {
		bob.send("alice", 101, "while away");
		// bob receives his backmessage while no app screen is open.
		bob.receive("backmessage");
		// Only creating and resuming the main activity must fetch the waiting message, store it
		// and post a notice.
		Robolectric.buildActivity(MainActivity.class).setup();
		Peer.waitFor("fetched", () -> state("while away") != null && notices().size() > 0);
		// The first notice carries the message text as its content.
		assertEquals("while away", shadowOf(notices().getAllNotifications().get(0)).getContentText());
	}

	@Test
	public void avatarInChatOpensFriendInfo() throws Exception {
		// The friend and a message from him are inserted before the chat opens, so the history
		// shows a row with his avatar.
		DatabaseManager.getInstance().getHelper().insert("friends", friend.toContentValues());
		CommunityMessage m = new CommunityMessage();
		m.setFrom("bob");
		m.setTo("alice");
		m.setContent("hello");
		m.setMessageId("m1");
		DatabaseManager.getInstance().getHelper().insert("message", m.toContentValues());
		ChatActivity chat = open();
		// Clicks the first user-head image found in the message list.
		find(chat.messageList, v -> v.getId() == R.id.iv_userhead).performClick();
		FriendInfoActivity info = Robolectric.buildActivity(FriendInfoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
		View fields = info.findViewById(R.id.info_container);
		// The display name, the user id and the phone from setUp must each appear as a TextView in
		// the info container.
		for (String shown : new String[] {"BOB", "bob", "555"})
			assertNotNull(shown, find(fields, v -> v instanceof TextView && shown.contentEquals(((TextView) v).getText())));
	}

	@Test
	public void friendInfoWithoutFriendStaysEmpty() {
		FriendInfoActivity info = Robolectric.buildActivity(FriendInfoActivity.class).setup().get();
		// Without a friend extra the info container gets no children at all.
		assertEquals(0, ((android.view.ViewGroup) info.findViewById(R.id.info_container)).getChildCount());
	}
}
