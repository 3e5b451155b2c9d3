/*
 * Abstract base for fragments with a title bar above a vertical content container. onCreateView
 * inflates the base layout, finds the back, left and right buttons and the title, and hides the
 * three buttons. It then adds hidden loading and error views to the container before calling the
 * subclass's initContent, which adds its own views through addContentView. Subclasses show
 * whichever buttons they need and toggle loading with startLoading and stopLoading. The views and
 * context exist only from onCreateView onward.
 */
package com.pribelio.community.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribelio.community.R;
import com.pribelio.community.activity.personal.LoadErrorView;
import com.pribelio.community.activity.personal.LoadingView;

public abstract class TitleBarFragment extends Fragment {

    private LoadErrorView errorView;

    private LoadingView loadingView;

    /** 视图容器 */
    private LinearLayout container;

    /** 容器属性 */
    private LinearLayout.LayoutParams containerParams;

    public Context context;

    /** 返回按钮 可以额外处理*/
    protected ImageButton backButton;

    /** 左边按钮 可以额外处理*/
    protected Button leftButton;

    /** 右边按钮 可以额外处理*/
    protected Button rightButton;

    /** 标题 可以额外处理*/
    protected TextView titleView;


    /**
     * All three buttons start hidden, so a subclass must make a button visible before using it.
     * The title view keeps the visibility given by the layout.
     */
    private void initTitleBar(View v){
        backButton = (ImageButton)v.findViewById(R.id.title_view_back);
        leftButton = (Button)v.findViewById(R.id.title_view_left);
        rightButton = (Button)v.findViewById(R.id.title_view_right);
        titleView = (TextView)v.findViewById(R.id.title_view_title);
        backButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }

    /**
     * init content view
     * @param inflater
     */

    protected abstract void initContent(LayoutInflater inflater) ;


    /**
     * Null-safe: before onCreateView, loadingView is null and this does nothing.
     */
    public void startLoading(){
        if(loadingView != null){
            loadingView.show();
        }
    }

    /**
     * Adds a view below the loading and error views using full-size params. container and
     * containerParams are set in onCreateView, so this only works from initContent onward.
     */
    protected void addContentView(View view){
        container.addView(view, containerParams);
    }

    public void stopLoading(){
        if (loadingView != null){
            loadingView.hide();
        }
    }

    public LoadErrorView getErrorView(){
        return errorView;
    }

    public LoadingView getLoadingView(){
        return loadingView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup p, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.base_fragment_layout, null);

        // The activity is stored as context before initContent runs, so subclasses can use it
        // there.
        context = getActivity();

        container = (LinearLayout) v.findViewById(R.id.container);
        containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);


        initTitleBar(v);

        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(contentParams);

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


        container.addView(loadingView);
        container.addView(errorView);


        // Called last, after the loading and error views are already in the container, so subclass
        // content comes after them. The method returns the whole inflated layout, not just the
        // container.
        initContent(inflater);
        return v;
    }


}
