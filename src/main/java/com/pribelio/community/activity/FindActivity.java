/*
 * Builds the discovery tab as a support Fragment. onAttach keeps the activity as context, and
 * onCreateView inflates the layout and calls initViews. initViews sets up a title bar with no
 * buttons, adds a BannerFragment as a child fragment, and adds one row per entry in its label and
 * icon arrays. All rows share one click listener and are told apart by their tags.
 */
package com.pribelio.community.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selnevio.thjd.shuili.TitleBarView;
import com.pribelio.community.R;
import com.pribelio.community.wegit.BannerFragment;
import com.pribelio.community.wegit.DefItemView;

/**
 * 查找界面
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class FindActivity extends Fragment {

	Context context;
	private TitleBarView titleBar;
	private LinearLayout titleContainer;
	private LinearLayout itemsContainer;
	private LinearLayout ggContainer;

	private BannerFragment adFragment;

	public void initViews(View v) {
		titleContainer = (LinearLayout) v.findViewById(R.id.title_view_lin);
		// Passing null actions and hiding all three buttons leaves the bar as a plain title.
		titleBar = new TitleBarView(context, "发现", titleContainer, null);
		titleBar.getLeftButton().setVisibility(View.INVISIBLE);
		titleBar.getRightButton().setVisibility(View.INVISIBLE);
		titleBar.getBackButton().setVisibility(View.INVISIBLE);
		itemsContainer = (LinearLayout) v.findViewById(R.id.find_lin_items);
		ggContainer = (LinearLayout) v.findViewById(R.id.find_lin_gg);
		adFragment = new BannerFragment();
		// Added through the child fragment manager so the banner follows this fragment's
		// lifecycle.
		getChildFragmentManager().beginTransaction().add(R.id.find_lin_gg, adFragment).commit();
		
		// The labels and icons are parallel arrays indexed together, so any new entry must be
		// added to both at the same position.
		String[] items = { "匿名区" };
		int[] id = { R.drawable.discovery_anonymous };
		for (int i = 0; i < items.length; i++) {
			DefItemView itemView = new DefItemView(context);
			itemView.getItemImage().setImageResource(id[i]);
			itemView.getItemText().setText(items[i]);
			itemView.getItemText().setTextColor(Color.BLACK);
			itemView.setItemLineColor(getResources().getColor(R.color.normal_bg_color));
			// The tag is the row index as a string, for example "0" for the first row, so the
			// shared listener can tell rows apart.
			itemView.getView().setTag(i + "");
			itemView.getView().setOnClickListener(itemClickListener);
			itemsContainer.addView(itemView.getView());
		}
	}

	private OnClickListener itemClickListener = new FindClickListener(this);

	@Override
	public void onAttach(Activity activity) {
		// Context is set here, before onCreateView runs, because initViews passes it to the title
		// bar and item views.
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_find, null);
		initViews(view);
		return view;
	}

}
