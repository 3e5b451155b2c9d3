/*
 * Lists the user's photos in a pull-to-refresh list on top of the ListLoadingFragment container.
 * onCreateView inflates the layout, and initListView sets up the list and adapter and starts the
 * first load at once. loadData configures the adapter's request and attaches a
 * PhotoRequestCallback, which stops the progress indicators and refreshes the list when data
 * arrives. PhotoLoadCallback calls loadData from list gestures, and PhotoRetryListener calls it
 * from the error view's retry button.
 */
package com.pribelio.community.fragment;

import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pribelio.base.request.RequestConfigBuilder;
import com.pribelio.base.util.NetworkUtils;
import com.pribelio.base.widget.SwipeListView;
import com.pribelio.base.widget.XListView;
import com.pribelio.community.R;
import com.pribelio.community.activity.UserSettings;
import com.pribelio.community.activity.personal.LoadErrorView;
import com.pribelio.community.adapter.PhotoAdapter;
import com.pribelio.community.model.LocalFriendAction;

import java.util.ArrayList;
import java.util.List;

public class PhotoListFragment extends ListLoadingFragment {

    /**
     * Static and shared by all instances. It is set in onCreateView and emptied in onDestroy.
     */
    public static String userId = "";

    public static String updateFailMsg = "更新数据失败，建议注销重新登录!";

    PhotoAdapter adapter;

    XListView listView;
    View emptyView;
    ContentObserver observer;
    List items = new ArrayList();
    LoadErrorView errorView;

    boolean firstResume = true;


    boolean isLoading = false;

    public PhotoListFragment() {
        super();
    }



    private void initListView(LinearLayout view) {
        listView = (SwipeListView) view.findViewById(R.id.avtivity_memory_photo_list);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setCacheColorHint(Color.parseColor("#00000000"));
        listView.setFadingEdgeLength(0);
        listView.setDivider(null);
        listView.setXListViewListener(new PhotoLoadCallback(this), 58234);
        adapter = new PhotoAdapter(getActivity(), LocalFriendAction.GetPhoto);
        listView.setAdapter(adapter);

        // The load starts here, before onCreateView adds the list to the fragment's container or
        // sets the retry listener.
        loadPage();
    }

    void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the list's progress title if showProgressTitle is true, else the full loading view.
     * more adds a filter with url "1" before the action is set.
     */
    final void loadData(boolean showProgressTitle, boolean more) {
        if (showProgressTitle) {
            listView.showProgressTitle();
        } else {
            startLoading();
        }

        // Each call attaches a fresh PhotoRequestCallback as the adapter's data listener, after
        // the filter is set and before the adapter is cleared.
        adapter.refresh();

        LocalFriendAction action = LocalFriendAction.GetPhoto;
        if (more) {
            RequestConfigBuilder builder = new RequestConfigBuilder();
            builder.setUrl("1");

            // Only a more-load sets a config here. A plain load leaves whatever config the adapter
            // already holds.
            adapter.setConfig(builder.build());
        }

        adapter.setFilter(action);

        adapter.setDataListener(new PhotoRequestCallback(this));

        adapter.clear();
    }

    final void showError(boolean error, boolean hasData, String ex, String hint) {
    }

    private void loadPage() {
        // When offline, no request starts, and showError is called with the 请检查网络 hint instead.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadData(true, false);
        } else {
            showError(false, true, "", "请检查网络");
        }
    }

    /**
     * Called by PhotoRequestCallback once the adapter reports non-null data.
     */
    final void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        userId = UserSettings.getInstance().getUserId();

        // The base class returns a LinearLayout that already holds the loading and error views.
        // The empty view and the photo layout are appended after them.
        LinearLayout contents = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout mainView = (LinearLayout) View.inflate(getActivity(), R.layout.activity_memory, null);

        initListView(mainView);

        //empty view configuration
        emptyView = new EmptyStateView(getActivity()).getView();
        // This is the base class's error view, so the retry listener set below acts on the view
        // already inside contents.
        errorView = getErrorView();

        emptyView.setVisibility(View.GONE);

        contents.addView(emptyView);
        contents.addView(mainView);


        errorView.setRetryListener(new PhotoRetryListener(this));

        return contents;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is unregistered only when it is non-null.
        if (observer != null) {
            getActivity().getContentResolver().unregisterContentObserver(observer);
        }
        userId = "";
    }


    @Override
    public void onResume() {
        super.onResume();

        if (firstResume) {
            firstResume = false;
        }
    }


}
