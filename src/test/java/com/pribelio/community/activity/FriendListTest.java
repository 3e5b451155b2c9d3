/*
 * Covers the friends tab inside MainActivity. The tests list a befriended peer, show his latest
 * message after a pull-down, toggle the listen checkbox, and open a chat from a row. They also
 * check that the content observer is removed on destroy, the empty state, and the pull-down header
 * closing after an answer. Each test starts a peer bob and stops the test server afterwards.
 */
package com.pribelio.community.activity;

import static com.pribelio.community.TestSupport.pullDown;
import static com.pribelio.community.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pribelio.base.widget.SwipeListView;
import com.pribelio.base.widget.XListViewHeader;
import com.pribelio.community.R;
import com.pribelio.community.TestServer;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.FriendRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FriendListTest {

	Peer bob;

	@Before
	public void setUp() throws Exception {
		Peer.start();
		bob = new Peer("bob");
	}

	@After
	public void tearDown() {
		bob.socket.close();
		TestServer.stop();
	}

	@Test
	public void friendsTabListsRefreshesStoresListenAndOpensChat() throws Exception {
		bob.befriendApp();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Cast to SwipeListView so pullDown can drag its header.
		final SwipeListView list = (SwipeListView) main.findViewById(R.id.friendlist_list);
		Peer.waitFor("bob listed", () -> Peer.row(list, "BOB") != null);

		bob.send("alice", 101, "hello alice");
		// befriending already posted a notice: wait for this message to be stored as bob's last one
		Peer.waitFor("message stored", () -> "hello alice".equals(FriendRepository.getInstance().findFriend("bob").getLastMessage()));
		assertTrue(ChatTest.notices().size() > 0);
		// Pulling the list brings the stored last message into bob's row.
		pullDown(list);
		Peer.waitFor("last message shown", () -> "hello alice".equals(text(Peer.row(list, "BOB"), R.id.item_message)));
		View row = Peer.row(list, "BOB");
		// The row must also show a non-empty time for that message.
		assertNotEquals("", text(row, R.id.item_time));

		CheckBox listen = (CheckBox) row.findViewById(R.id.item_checkbox);
		// A new friend starts as listened; one click must clear the flag in the repository, not
		// only on the checkbox.
		assertTrue(listen.isChecked());
		listen.performClick();
		assertFalse(FriendRepository.getInstance().findFriend("bob").isListening());

		row.findViewById(R.id.friend_item_lin).performClick();
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat intent carries the friend as a parcel whose user id is the row's.
		assertEquals("bob", ((Friend) chat.getParcelableExtra("friend")).getUserId());
	}

	@Test
	public void closingTheFriendsTabStopsWatchingForChanges() {
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		// After destroy, no observer may remain registered on FriendActivity.CHANGE_URI.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getContentObservers(FriendActivity.CHANGE_URI).isEmpty());
	}

	@Test
	public void withoutFriendsTheListStaysEmpty() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first fragment in the main activity's fragment manager is the friends tab.
		final FriendActivity tab = (FriendActivity) main.getSupportFragmentManager().getFragments().get(0);
		// Loading is over when the loading view is GONE; the list must then be visible with zero
		// rows.
		Peer.waitFor("loaded", () -> tab.getLoadingView().getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, tab.friendList.getVisibility());
		assertEquals(0, tab.friendAdapter.getCount());
	}

	@Test
	public void anAnswerWithinTheSpringBackClosesThePulledHeader() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final FriendActivity tab = (FriendActivity) main.getSupportFragmentManager().getFragments().get(0);
		Peer.waitFor("loaded", () -> tab.getLoadingView().getVisibility() == View.GONE);
		// The header's hint text is read to know when the refresh answer has come back.
		final TextView hint = (TextView) tab.friendList.findViewById(R.id.xlistview_header_hint_textview);
		pullDown(tab.friendList);
		// the clock stands still while the answer arrives, so the 400 ms spring-back is still running
		Peer.waitFor("answered", () -> main.getString(R.string.xlistview_header_hint_normal).equals(hint.getText().toString()));
		// Advancing past the 400 ms spring-back lets the scroller finish; computeScroll applies
		// its final position, and idle runs what that posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		tab.friendList.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
		// The header is reached two parents up from its content view, and its visible height must
		// be back to 0.
		assertEquals(0, ((XListViewHeader) tab.friendList.findViewById(R.id.xlistview_header_content).getParent().getParent()).getVisibleHeight());
	}
}
