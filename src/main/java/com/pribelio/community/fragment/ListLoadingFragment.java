/*
 * Base fragment that gives subclasses a vertical LinearLayout already holding a loading view and
 * an error view, both hidden. Subclasses toggle the loading view through startLoading and
 * stopLoading, and call super.onCreateView, cast the result to LinearLayout and append their own
 * content after the two views.
 */
package com.pribelio.community.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pribelio.community.activity.personal.LoadErrorView;
import com.pribelio.community.activity.personal.LoadingView;

public class ListLoadingFragment extends Fragment {


    private LoadErrorView errorView;

    private LoadingView loadingView;


    /**
     * Null-checked because loadingView exists only after onCreateView. Before that, startLoading
     * and stopLoading do nothing.
     */
    public void startLoading(){
        if(loadingView != null){
            loadingView.show();
        }
    }

    public void stopLoading(){
        if (loadingView != null){
            loadingView.hide();
        }
    }

    /**
     * Returns null until onCreateView has run.
     */
    public LoadErrorView getErrorView(){
        return errorView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        //main content layout
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(contentParams);

        //error view
        errorView = new LoadErrorView(getActivity());
        LinearLayout.LayoutParams listParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        errorView.setLayoutParams(listParam);


        loadingView = new LoadingView(getActivity());
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        loadingView.hide();
        errorView.setShown(false);


        // The loading view is added first and the error view second, so any content a subclass
        // appends lies below both.
        layout.addView(loadingView);
        layout.addView(errorView);

        return layout;
    }


}
