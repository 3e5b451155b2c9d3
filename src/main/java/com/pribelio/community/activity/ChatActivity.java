/*
 * Runs a one-to-one chat with the friend passed in the launching intent. onCreate finds the views
 * and reads the friend, and closes the screen when there is none. Otherwise it loads that friend's
 * stored messages into a list shown through ChatAdapter. Sending stores a new message in the local
 * database, sends it through UdpService and appends it to the same list. A receiver registered
 * between onResume and onPause handles incoming broadcasts, and markRead updates the state of a
 * sent message by its id.
 */
package com.pribelio.community.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selnevio.data.CommunityDbHelper;
import com.selnevio.thjd.shuili.TitleBarView;
import com.selnevio.thjd.shuili.TitleActions;
import com.selnevio.util.StringUtils;
import com.pribelio.base.util.DateUtils;
import com.pribelio.community.R;
import com.pribelio.community.adapter.ChatAdapter;
import com.pribelio.community.message.CommunityMessage;
import com.pribelio.community.model.Friend;
import com.pribelio.community.service.UdpService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 聊天界面
 * 
 */
@SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
public class ChatActivity extends Activity implements OnClickListener {
	private EditText messageInput;
	private Button sendButton;
	ListView messageList;
	ChatAdapter messageAdapter;
	private Context context;
	Friend friend;
	// Backs ChatAdapter directly: loadHistory fills it, sendMessage appends to it, and markRead
	// edits its items, so the adapter must be notified after each change.
	List messages = new ArrayList();
	// Time of the last message that was given a visible timestamp; it stays empty until the first
	// such message.
	String lastDate = "";

	private LinearLayout titleLayout;
	private TitleActions titleActions;
	private TitleBarView titleBar;

	public void initViews() {
		messageList = (ListView) findViewById(R.id.listview);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		titleLayout = (LinearLayout) findViewById(R.id.title_view_lin);
		messageInput = (EditText) findViewById(R.id.et_sendmessage);
	}

	// sendMessage posts an empty message with code 1 to this handler after appending a new item.
	Handler handler = new ChatHandler(this);

	public void loadHistory() {
		CommunityDbHelper cdb = new CommunityDbHelper(context);
		// Doubling single quotes lets the id sit inside the quoted SQL literals below without
		// ending them early.
		String userId = String.valueOf(friend.getUserId()).replace("'", "''");
		// Matches messages sent from or to this friend and joins friends on that same id, which
		// supplies the name column read below.
		String query = "select message.* ,friends.name from message,friends where (message.mfrom='"
				+ userId
				+ "' and message.mfrom=friends.user_id) or (message.mto='"
				+ userId
				+ "' and message.mto=friends.user_id)";
		Cursor cur = cdb.query(query);
		cur.moveToFirst();
		int count = cur.getCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				CommunityMessage msg = new CommunityMessage();
				msg.setFrom(cur.getString(cur.getColumnIndex("mfrom")));
				msg.setContent(cur.getString(cur.getColumnIndex("message")));
				msg.setReceived(cur.getInt(cur.getColumnIndex("recieve")) == 1);
				msg.setTime("");
				String time = cur.getString(cur.getColumnIndex("time"));
				// Each row is compared with lastDate, the last time that was shown, not with the
				// previous row. For rows at 10:00, 10:02 and 10:04, the first sets lastDate, and
				// both later rows are checked against 10:00.
				if (StringUtils.isNotEmpty(lastDate)) {
					if (!DateUtils.isWithinThreeMinutes(
							DateUtils.parseDate(lastDate),
							DateUtils.parseDate(time))) {
						lastDate = time;
						msg.setTime(time);
					}
				} else {
					lastDate = time;
					msg.setTime(time);
				}
				msg.setState(cur.getInt(cur.getColumnIndex("state")));
				msg.setExtra(cur.getString(cur.getColumnIndex("name")));
				messages.add(msg);
				cur.moveToNext();
			}
		}
		cur.close();
		cdb.close();
		// The adapter is built only after the list is filled, and it shares that list with this
		// activity.
		messageAdapter = new ChatAdapter(this, friend, messages);
		messageList.setAdapter(messageAdapter);
	}

	public void initFriend() {
		titleActions = new ChatTitleActions(this);
		// A missing extra leaves friend null. The title then stays empty, and onCreate finishes
		// before anything uses friend.
		friend = getIntent().getParcelableExtra("friend");
		String title = "";
		if (friend != null) {
			title = friend.getName();
		}
		titleBar = new TitleBarView(context, title, titleLayout, titleActions);

		titleBar.getLeftButton().setVisibility(View.INVISIBLE);
		titleBar.getRightButton().setVisibility(View.INVISIBLE);
	}

	private void sendMessage() {
		String content = messageInput.getText().toString();
		// Empty input sends nothing and stores nothing.
		if (content.length() > 0) {
			CommunityMessage msg = new CommunityMessage();
			msg.setTime("");
			if (!DateUtils.isWithinThreeMinutes(DateUtils.parseDate(lastDate),
					new Date())) {
				lastDate = DateUtils.formatDateTime(new Date());
				msg.setTime(lastDate);
			}
			msg.setContent(content);
			msg.setReceived(false);
			msg.setFrom(UserSettings.getInstance().getUserId());
			msg.setTo(friend.getUserId());
			// This random id is what markRead later matches, ignoring case.
			msg.setMessageId(UUID.randomUUID().toString());
			// A new outgoing message starts at state -1; markRead sets 0 when a matching id comes
			// back.
			msg.setState(-1);
			CommunityDbHelper cdb = CommunityDbHelper.getInstance(context);
			// The row is written before the packet is sent, so it appears in history even if
			// sending fails afterwards.
			cdb.insert("message", msg.toContentValues());
			UdpService.sendPacket(msg);
			messages.add(msg);
			messageInput.setText("");
			handler.sendEmptyMessage(1);
		}
	}

	private BroadcastReceiver receiver = new ChatMessageReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		setContentView(R.layout.activity_chat);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initViews();
		initFriend();
		// Without a friend there is no chat to load or send to.
		if (friend == null) {
			finish();
			return;
		}
		loadHistory();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set true while the chat is in the foreground and reset to false in onPause.
		UdpService.connected = true;
		IntentFilter filter = new IntentFilter();
		filter.addAction("message_ret");
		filter.addAction("back_message");
		// Registered here and unregistered in onPause, so each register has exactly one matching
		// unregister.
		registerReceiver(receiver, filter);
	}

	// Stops at the first message whose id matches. With no match, or an empty list, nothing
	// changes and the adapter is not notified.
	final void markRead(String id) {
		if (messages != null && messages.size() > 0) {
			for (Object o : messages) {
				CommunityMessage msg = (CommunityMessage) o;
				if (msg.getMessageId().equalsIgnoreCase(id)) {
					msg.setState(0);
					messageAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		UdpService.connected = false;
		unregisterReceiver(receiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			sendMessage();
			break;
		default:
			break;
		}
	}

}
