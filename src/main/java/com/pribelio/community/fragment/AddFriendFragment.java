/*
 * Builds its whole layout in code: a search bar above two lists that share the remaining height.
 * Searching works through shared state. onClick writes a new request config onto
 * RemoteFriendAction.SearchFriend, the same action searchAdapter was built with, and then
 * refreshes the adapter so it requests with that config. The request list loads once, when the
 * view is created.
 */
package com.pribelio.community.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribelio.base.request.RequestConfigBuilder;
import com.pribelio.base.util.StringUtils;
import com.pribelio.community.adapter.FriendRequestAdapter;
import com.pribelio.community.adapter.SearchFriendAdapter;
import com.pribelio.community.model.RemoteFriendAction;

/**
 * Searches users by id (SearchFriendAdapter, whose rows send the friend request) and lists the
 * requests waiting on the server (FriendRequestAdapter, whose rows accept or ignore them).
 */
public class AddFriendFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreateView together with the button whose clicks reach onClick, so it exists
     * whenever onClick runs.
     */
    EditText searchInput;

    SearchFriendAdapter searchAdapter;

    FriendRequestAdapter requestAdapter;

    /**
     * The search button: the id travels in SearchFriend's request config.
     */
    @Override
    public void onClick(View v) {
        // Trimmed, so input of only spaces counts as empty and shows the toast instead of
        // searching.
        String userId = searchInput.getText().toString().trim();
        if (StringUtils.isEmpty(userId)) {
            Toast.makeText(getActivity(), "请输入对方账号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Replaces the config on the shared SearchFriend action, so the next request made with
        // that action uses this id as its URL; it must be set before refresh.
        RemoteFriendAction.SearchFriend.requestConfig = new RequestConfigBuilder().setUrl(userId).build();
        searchAdapter.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout searchBar = new LinearLayout(getActivity());
        searchInput = new EditText(getActivity());
        searchInput.setHint("请输入对方账号");
        searchInput.setSingleLine(true);
        // Width 0 with weight 1 lets the input take all the width the button leaves.
        searchBar.addView(searchInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button searchButton = new Button(getActivity());
        searchButton.setText("查找");
        searchButton.setOnClickListener(this);
        searchBar.addView(searchButton);
        layout.addView(searchBar);

        ListView searchList = new ListView(getActivity());
        searchAdapter = new SearchFriendAdapter(getActivity(), RemoteFriendAction.SearchFriend);
        searchList.setAdapter(searchAdapter);
        // Height 0 with weight 1, here and for the request list, splits the space left by the bar
        // and the title equally between the two lists.
        layout.addView(searchList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        TextView requestTitle = new TextView(getActivity());
        requestTitle.setText("好友请求");
        layout.addView(requestTitle);

        ListView requestList = new ListView(getActivity());
        requestAdapter = new FriendRequestAdapter(getActivity(), RemoteFriendAction.AddRequestFriend);
        requestList.setAdapter(requestAdapter);
        layout.addView(requestList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Only the request list loads now; the search list stays empty until the first search.
        requestAdapter.refresh();
        return layout;
    }
}
