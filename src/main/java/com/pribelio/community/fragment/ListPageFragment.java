package com.pribelio.community.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pribelio.base.widget.XListView;
import com.pribelio.community.adapter.NearbyAdapter;
import com.pribelio.community.model.RemoteFriendAction;

/**
 * Anonymous messages from GetAnonymityMessage, with their distance from the current fix. Pull to
 * refresh reloads; a failed load shows the error view, whose retry button loads again.
 */
public class ListPageFragment extends ListLoadingFragment {

    NearbyAdapter adapter;

    XListView listView;

    /**
     * Shows the list's progress title if showProgressTitle is true, else the full loading view.
     */
    final void loadData(boolean showProgressTitle) {
        if (showProgressTitle) {
            listView.showProgressTitle();
        } else {
            startLoading();
        }
        adapter.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout contents = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);

        listView = new XListView(getActivity());
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setCacheColorHint(Color.parseColor("#00000000"));
        listView.setDivider(null);
        listView.setXListViewListener(new FooterCallback(this), 58234);
        adapter = new NearbyAdapter(getActivity(), RemoteFriendAction.GetAnonymityMessage);
        adapter.setDataListener(new RequestCallback(this));
        listView.setAdapter(adapter);
        contents.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        getErrorView().setRetryListener(new RetryClickListener(this));
        loadData(false);
        return contents;
    }

    /**
     * The error view fills the page above the list, so the list shows again once it is hidden.
     */
    final void showError(boolean error) {
        stopLoading();
        getErrorView().setShown(error);
    }
}
