/*
 * Drives the add-friend screen in Robolectric with a peer bob on the other side of the app's
 * messaging. Each test reaches the screen through the friends tab's add button, types into its
 * search box and presses search, then waits for result rows to appear. bob's send and receive
 * calls let a test inject a friend request or answer and check the packet the app produced. The
 * main activity's friend list is kept so a test can see an accepted request turn into a friend
 * row. Each test begins with Peer.start and ends with closing bob's socket and stopping the test
 * server.
 */
package com.pribelio.community.activity;

import static com.pribelio.community.TestSupport.find;
import static com.pribelio.community.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.pribelio.community.R;
import com.pribelio.community.TestServer;
import com.pribelio.community.model.FriendApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {

	Peer bob;
	MainActivity main;
	View friends;

	@Before
	public void setUp() throws Exception {
		Peer.start();
		bob = new Peer("bob");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Held so tests can check that an accepted request adds a row to the friends tab, and a
		// refused one does not.
		friends = main.findViewById(R.id.friendlist_list);
	}

	@After
	public void tearDown() {
		bob.socket.close();
		TestServer.stop();
	}

	/** The friends tab's add button opens AddFriendActivity. */
	View openAddFriend() {
		// The click only records the intent on the main activity's shadow, so AddFriendActivity
		// has to be built from getNextStartedActivity to actually run.
		Peer.button(main.getWindow().getDecorView(), "添加").performClick();
		return Robolectric.buildActivity(AddFriendActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get().getWindow().getDecorView();
	}

	/**
	 * Search results arrive asynchronously, so every caller follows this with a Peer.waitFor on
	 * the expected row instead of checking at once.
	 */
	void search(View screen, String id) {
		((EditText) find(screen, v -> v instanceof EditText)).setText(id);
		Peer.button(screen, "查找").performClick();
	}

	@Test
	public void searchByAChineseNameFindsTheUser() throws Exception {
		// Calls the registration URL with a Chinese display name before the screen opens, so a
		// search for one character of that name has a user to match.
		TestServer.get(FriendApi.appendParams("http://www.community.example/Community/Regist/Registers.php",
				Map.of("userid", "zhang", "password", "pw", "name", "张三")));
		View screen = openAddFriend();
		search(screen, "张");
		Peer.waitFor("zhang found", () -> Peer.row(screen, "张三") != null);
	}

	@Test
	public void searchAddAndAcceptMakesFriendsThenAddIsRefused() throws Exception {
		View screen = openAddFriend();
		search(screen, "bo");
		Peer.waitFor("bob found", () -> Peer.row(screen, "BOB") != null);
		// The row is found by its display name, while its item_info field must hold the user id.
		assertEquals("bob", text(Peer.row(screen, "BOB"), R.id.item_info));
		Peer.row(screen, "BOB").findViewById(R.id.item_add).performClick();
		// The toast confirms the request left the app, and bob must then receive a type-301 packet
		// from alice carrying the request text.
		assertEquals("好友请求已发送", ShadowToast.getTextOfLatestToast());
		bob.receive("<from>alice</from><to>bob</to><message>请求添加您为好友</message><type>301</type>");

		// A type-302 answer from bob is what makes him appear on the friends tab.
		bob.send("alice", 302, "ok");
		Peer.waitFor("friends refreshed", () -> Peer.row(friends, "BOB") != null);

		search(screen, "bob");
		Peer.waitFor("bob found", () -> Peer.row(screen, "BOB") != null);
		View add = Peer.row(screen, "BOB").findViewById(R.id.item_add);
		add.performClick();
		// Once they are friends, a second add is refused with a toast and the add button is
		// disabled, so it cannot be pressed again.
		assertEquals("已经是好友了", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isEnabled());
	}

	@Test
	public void requestsShowAcceptMakesFriendsIgnoreDoesNot() throws Exception {
		Peer carol = new Peer("carol");
		// Both requests are sent, and each peer receives its backmessage, before the screen opens,
		// so the screen has to list requests that were already waiting.
		bob.send("alice", 301, "hi");
		carol.send("alice", 301, "hi");
		bob.receive("backmessage");
		carol.receive("backmessage");
		View screen = openAddFriend();
		Peer.waitFor("requests shown", () -> Peer.row(screen, "BOB") != null && Peer.row(screen, "CAROL") != null);

		// Accepting bob must send him a type-302 packet; deleting carol's request must send her a
		// type-303 packet.
		Peer.row(screen, "BOB").findViewById(R.id.item_add).performClick();
		bob.receive("<type>302</type>");
		Peer.row(screen, "CAROL").findViewById(R.id.item_delete).performClick();
		carol.receive("<type>303</type>");
		carol.socket.close();
		// Advancing the main looper by a second lets work posted by the clicks run before the
		// friend list is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Peer.waitFor("friends refreshed", () -> Peer.row(friends, "BOB") != null);
		assertNull(Peer.row(friends, "CAROL"));
	}
}
