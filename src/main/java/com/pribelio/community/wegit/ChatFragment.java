/*
 * Provides a chat bar that sends a typed message to the selected friend or, with no friend
 * selected, as an anonymous message over UdpService. The recipient is kept as the tag of
 * userImage, set by FriendLocationEvent or cleared by the anonymous toggle. A send disables the
 * button and shows progress until a BackMessageEvent with the sent message id arrives or
 * ChatHandler's 3 s timeout fires. The friend list is rebuilt by loadFriends on start, on opening
 * the list and whenever FriendObserver sees the friend URI change. Event bus registration lasts
 * from construction to onDestroy; the content observer lasts from onCreateView to onDestroyView.
 */
package com.pribelio.community.wegit;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnevio.data.CommunityDbHelper;
import com.pribelio.base.util.DateUtils;
import com.pribelio.base.widget.SwipeListView;
import com.pribelio.community.R;
import com.pribelio.community.activity.FriendActivity;
import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.adapter.ListenFriendAdapter;
import com.pribelio.community.event.FriendLocationEvent;
import com.pribelio.community.event.BackMessageEvent;
import com.pribelio.community.message.AnonymityMessage;
import com.pribelio.community.message.CommunityMessage;
import com.pribelio.community.model.Friend;
import com.pribelio.community.model.LocalFriendAction;
import com.pribelio.community.service.UdpService;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.UUID;

public class ChatFragment extends Fragment {
    ListenFriendAdapter adapter;
    private Button anyoneButton;
    private Context context;
    Button friendsButton;
    SwipeListView friendList;
    ImageView userImage;
    /**
     * Last message sent to a friend; its id is matched against acknowledgements.
     */
    private CommunityMessage pendingMessage;
    EditText inputText;
    private LinearLayout bottomBar;
    /**
     * Id of the last anonymous send; it starts non-null so the ack handler can call
     * equalsIgnoreCase on it before any anonymous send.
     */
    private String lastMessageId = "";
    private final int unusedFlag = 0;
    ProgressBar sendProgress;
    /**
     * Receives the delayed message 0 from ChatClickListener that ends the wait for an
     * acknowledgement.
     */
    Handler timeoutHandler = new ChatHandler(this);
    private View.OnClickListener clickListener = new ChatClickListener(ChatFragment.this);
    Button sendButton;
    FriendObserver friendObserver = new FriendObserver(this);

    public ChatFragment() {
        // Registers at construction, so events can be delivered from then until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    private void bindListeners() {
        this.friendsButton.setOnClickListener(this.clickListener);
        this.sendButton.setOnClickListener(this.clickListener);
        this.anyoneButton.setOnClickListener(this.clickListener);

        // Watches the friend URI and its descendants; unregistered in onDestroyView.
        getActivity().getContentResolver().registerContentObserver(FriendActivity.LISTEN_CHANGE_URI, true, this.friendObserver);
        loadFriends();
    }

    final void loadFriends() {
        // Makes a new adapter on each call; the list only gets it once
        // FriendsLoadCallback.onComplete runs.
        this.adapter = new ListenFriendAdapter(this.context, LocalFriendAction.GetListenFreind);
        this.adapter.setDataListener(new FriendsLoadCallback(ChatFragment.this));
        this.adapter.refresh();
    }

    final void sendMessage() {
        // The tag is a Friend set by FriendLocationEvent, or null after deselection or the
        // anonymous toggle.
        Friend sendUser = (Friend) this.userImage.getTag();
        String content = this.inputText.getText().toString().trim();

        if (sendUser == null) {
            if (content.length() > 0) {
                AnonymityMessage anonymityMessage = new AnonymityMessage();
                anonymityMessage.setFrom(UserSettings.getInstance().getUserId());
                anonymityMessage.setContent(content);
                // Stored so that onEventMainThread can match the acknowledgement for this send.
                this.lastMessageId = UUID.randomUUID().toString();
                anonymityMessage.setMessageId(this.lastMessageId);
                UdpService.sendPacket(anonymityMessage);
            }
        } else {
            if (content.length() > 0) {
                this.pendingMessage = new CommunityMessage();
                String now = DateUtils.formatDateTime(new Date());
                this.pendingMessage.setTime(now);
                this.pendingMessage.setContent(content);
                this.pendingMessage.setReceived(false);
                this.pendingMessage.setFrom(UserSettings.getInstance().getUserId());
                this.pendingMessage.setTo(sendUser.getUserId());
                this.pendingMessage.setMessageId(UUID.randomUUID().toString());
                // The message is saved with state -1 and received false before it is sent, so the
                // local record exists even if the send does not complete.
                this.pendingMessage.setState(-1);
                CommunityDbHelper.getInstance(this.context).insert("message", this.pendingMessage.toContentValues());
                UdpService.sendPacket(this.pendingMessage);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before bindListeners, because loadFriends builds its adapter with this context.
        this.context = getActivity();
        View view = inflater.inflate(R.layout.map_title_view, null);
        this.bottomBar = (LinearLayout) view.findViewById(R.id.map_title_lin_down);
        this.friendsButton = (Button) view.findViewById(R.id.map_title_view_btn_friends);
        this.sendButton = (Button) view.findViewById(R.id.map_title_btn_send);
        this.inputText = (EditText) view.findViewById(R.id.map_title_txt_send);
        this.sendProgress = (ProgressBar) view.findViewById(R.id.map_title_pb);
        this.sendProgress.setVisibility(View.GONE);

        this.userImage = (ImageView) view.findViewById(R.id.map_title_img_user);
        // Starts hidden, so sending does nothing until a friend is selected or the anonymous
        // toggle shows the image.
        this.userImage.setVisibility(View.GONE);
        this.anyoneButton = (Button) view.findViewById(R.id.map_title_view_btn_anyone);
        this.friendList = (SwipeListView) view.findViewById(R.id.listen_friend_list);
        this.friendList.setPullRefreshEnable(false);
        this.friendList.setPullLoadEnable(false);
        this.friendList.setCacheColorHint(Color.parseColor("#00000000"));
        this.friendList.setFadingEdgeLength(0);
        this.friendList.setDivider(null);
        bindListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getContentResolver().unregisterContentObserver(this.friendObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BackMessageEvent event) {
        // Matches either the pending friend message or the last anonymous id, ignoring case; only
        // a match clears the input and re-enables sending.
        if (((this.pendingMessage != null) && (this.pendingMessage.getMessageId().equalsIgnoreCase(event.getMessageId()))) || (this.lastMessageId.equalsIgnoreCase(event.getMessageId()))) {
            this.sendProgress.setVisibility(View.GONE);
            this.sendButton.setEnabled(true);
            this.inputText.setText("");
        }
    }

    /**
     * Selection shows the friend's photo and makes that friend the recipient; deselection hides it
     * and clears the recipient.
     */
    public void onEventMainThread(FriendLocationEvent event) {
        if (event.isSelected()) {
            this.userImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(event.getFriend().getImageUrl(), this.userImage);
            this.userImage.setTag(event.getFriend());
        } else {
            this.userImage.setVisibility(View.GONE);
            this.userImage.setTag(null);
        }
    }
}
