/*
 * Fragment for the "mine" tab, page 3 in MainActivity. It builds seven DefItemView rows: the first
 * shows the user's name and photo, and the rest show fixed labels with icons. Every row is tagged
 * with its index as a string and shares one SetItemClickListener. Building the view also starts an
 * update check. When an activity it started returns RESULT_CANCELED, it refetches user info with a
 * Volley request whose callbacks are SetUserInfoListener and SetErrorListener.
 */
package com.pribelio.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnevio.thjd.shuili.TitleActions;
import com.selnevio.thjd.shuili.TitleBarView;
import com.pribelio.base.app.BaseApplication;
import com.pribelio.base.update.Updater;
import com.pribelio.community.R;
import com.pribelio.community.model.FriendTaskFactory;
import com.pribelio.community.model.RemoteFriendAction;
import com.pribelio.community.wegit.DefItemView;

public class SetActivity extends Fragment {
	private TitleActions titleAction;
	private TitleBarView titleBar;
	private LinearLayout titleContainer;
	private String logTag = "SetActivity";
	private LinearLayout mainContainer;
	/**
	 * Set in onAttach, before onCreateView uses it to build rows and the title bar.
	 */
	Context context;
	/**
	 * One listener serves every row. The row's string tag tells the rows apart.
	 */
	private View.OnClickListener itemClickListener = new SetItemClickListener(this);

	
	private void loadUserInfo(){
        // The request goes on the app-wide queue. Its last argument is null.
        com.android.volley.Request request = FriendTaskFactory.getInstance().createRequest(context, RemoteFriendAction.GetUserInfo, new SetErrorListener(this), new SetUserInfoListener(this), null);
        BaseApplication.getInstance().getRequestQueue().add(request);
	}

	public void initTitle() {
		titleAction = new SetTitleActions(this);
		titleBar = new TitleBarView(context, "我的", titleContainer, titleAction);
		titleBar.getLeftButton().setVisibility(View.INVISIBLE);
		titleBar.getRightButton().setVisibility(View.INVISIBLE);
		titleBar.getBackButton().setVisibility(View.INVISIBLE);
	}

	public void initViews(View view) {
		titleContainer = (LinearLayout) view.findViewById(R.id.title_view_lin);
		mainContainer = (LinearLayout) view.findViewById(R.id.set_main_container);
		buildItems();
		// Checks for an update against this app's package name each time the view is built.
		Updater updater = new Updater(context,true);
		updater.checkUpdate(ModelApplication.getInstance().getPackageName());

	}

	protected void buildItems() {
		// Clearing first means a rebuild does not add a second set of rows.
		mainContainer.removeAllViews();
		// Parallel arrays: row i uses itemTitle[i] and itemImage[i]. The loop runs over itemTitle,
		// so itemImage must be at least as long. itemImage[0] is never read, because row 0 loads
		// the user's photo.
		String itemTitle[] = {UserSettings.getInstance().getUserName(),"我的记忆","我的足迹","我的地图","检测新版本","关于", "注销" };
		int itemImage[] = { R.drawable.userphoto, R.drawable.mine_memory, R.drawable.mine_foot,R.drawable.mine_map,R.drawable.mine_update,  R.drawable.mine_about,  R.drawable.mine_exit };

		for (int i = 0; i < itemTitle.length; i++) {

			DefItemView itemView = new DefItemView(context);

			itemView.setItemBackground( this.getResources().getColor(R.color.white));
			itemView.setItemLineColor(this.getResources().getColor(R.color.normal_bg_color));
			itemView.getItemText().setTextColor(Color.BLACK);
			// Row 0 shows a 120x120 photo with 20 px of bottom padding. Rows 1 to 6 show an 80x40
			// icon with 40 px of left padding.
			if (i == 0) {
				 ImageLoader.getInstance().displayImage(UserSettings.getInstance().getUserPhoto(), itemView.getItemImage());
				itemView.setItemImageSize(120, 120);
				itemView.getItemText().setText(itemTitle[i]);
				// Tags run from "0" to "6", matching the position in itemTitle.
				itemView.getView().setTag((i + ""));
				itemView.getView().setOnClickListener(itemClickListener);
				itemView.getView().setPadding(0, 0, 0, 20);
			} else {
				itemView.getItemImage().setImageResource(itemImage[i]);
				itemView.setItemImageSize(80, 40);
				itemView.getItemText().setText(itemTitle[i]);
				itemView.getView().setTag((i + ""));
				itemView.getView().setOnClickListener(itemClickListener);
				itemView.getItemImage().setPadding(40, 0, 0, 0);
			}
			mainContainer.addView(itemView.getView());
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED triggers a refetch. RESULT_OK and other codes are ignored.
        if (resultCode == Activity.RESULT_CANCELED){

        	loadUserInfo();
        }
    }
	
	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initViews must run before initTitle, because it looks up titleContainer, which the title
		// bar is built in.
		View view = inflater.inflate(R.layout.set_main, null);
		initViews(view);
		initTitle();
		return view;
	}

}
