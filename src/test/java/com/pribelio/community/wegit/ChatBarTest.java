/*
 * Tests for the chat bar fragment inside the map tab of MainActivity, logged in as u1 against
 * TestServer with its UDP service running. open builds the main activity through
 * MapMainFragmentTest.mapTab and takes the ChatFragment from the map fragment's children. send
 * types text, taps send and waits for the progress spinner to hide. Listened friends are seeded
 * and stored rows counted through MapMainFragmentTest.friend and rows.
 */
package com.pribelio.community.wegit;

import static com.pribelio.community.activity.MapMainFragmentTest.idle;
import static com.pribelio.community.activity.MapMainFragmentTest.rows;
import static com.pribelio.community.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pribelio.community.TestServer;
import com.pribelio.community.activity.FriendActivity;
import com.pribelio.community.activity.MainActivity;
import com.pribelio.community.activity.MapMainFragment;
import com.pribelio.community.activity.MapMainFragmentTest;
import com.pribelio.community.model.Friend;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChatBarTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own MainActivity
	 * controller.
	 */
	ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
	ChatFragment chat;

	@Before
	public void open() throws Exception {
		TestServer.startAs("u1", "pw", "u1");
		TestServer.startUdpService(null);
		// If several ChatFragment children exist, the last one found is kept.
		MapMainFragment map = MapMainFragmentTest.mapTab(main);
		for (Fragment f : map.getChildFragmentManager().getFragments())
			if (f instanceof ChatFragment) chat = (ChatFragment) f;
	}

	@After
	public void close() {
		TestServer.stop();
	}

	/** Sends the text and waits for the spinner to stop (the 3 s timeout runs on the looper's clock, which stands still here). */
	void send(String text) throws Exception {
		chat.inputText.setText(text);
		chat.sendButton.performClick();
		// The spinner shows as soon as the message goes out, before any reply from the server.
		assertEquals(View.VISIBLE, chat.sendProgress.getVisibility());
		await(() -> chat.sendProgress.getVisibility() == View.GONE);
	}

	@Test
	public void listenedFriendPickedAndMessageSent() throws Exception {
		// The two friends differ only in the second argument, and the picker is expected to list
		// just one of them, u2.
		MapMainFragmentTest.friend("u2", 1);
		MapMainFragmentTest.friend("u3", 0);
		chat.friendsButton.performClick();
		await(() -> chat.adapter.getCount() > 0);
		assertEquals(View.VISIBLE, chat.friendList.getVisibility());
		assertEquals(1, chat.adapter.getCount());
		// A row view from the adapter is clicked to stand in for a tap, and idle then runs the
		// selection work posted to the looper.
		chat.adapter.getView(0, null, chat.friendList).performClick();
		idle();
		// The chosen friend is kept as the tag of the user image, which send relies on to address
		// the message.
		assertEquals("u2", ((Friend) chat.userImage.getTag()).getUserId());

		send("hi");
		assertEquals("", chat.inputText.getText().toString()); // cleared by the server's ack
		// A message to a picked friend is stored locally, with the recipient in mto.
		assertEquals(1, rows("select * from message where message='hi' and mto='u2'"));
	}

	@Test
	public void closingTheMapLetsGoOfTheBusAndTheFriendObserver() {
		// Destroying the activity must unregister the fragment from EventBus and remove its
		// observer on the friend change uri, or both would keep the dead fragment reachable.
		main.pause().stop().destroy();
		assertFalse(EventBus.getDefault().isRegistered(chat));
		assertTrue(shadowOf(main.get().getContentResolver()).getContentObservers(FriendActivity.LISTEN_CHANGE_URI).isEmpty());
	}

	@Test
	public void anyoneSendsAnAnonymousMessage() throws Exception {
		// The anyone button clears the picked friend (a null tag), and a message sent that way
		// leaves no row in the message table.
		chat.getView().findViewById(com.pribelio.community.R.id.map_title_view_btn_anyone).performClick();
		assertNull(chat.userImage.getTag());
		send("hello all");
		assertEquals("", chat.inputText.getText().toString());
		assertEquals(0, rows("select * from message"));
	}

	@Test
	public void spinnerStopsAfterThreeSecondsAndEmptyTextIsNotSent() throws Exception {
		chat.getView().findViewById(com.pribelio.community.R.id.map_title_view_btn_anyone).performClick();
		// Whitespace-only text never shows the spinner, so nothing is sent.
		chat.inputText.setText("  ");
		chat.sendButton.performClick();
		assertEquals(View.GONE, chat.sendProgress.getVisibility());

		// With the server stopped no ack arrives, so three seconds of looper time run the timeout,
		// which hides the spinner but keeps the unsent text.
		TestServer.stop();
		chat.inputText.setText("lost");
		chat.sendButton.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, chat.sendProgress.getVisibility());
		assertEquals("lost", chat.inputText.getText().toString());
	}
}
