/*
 * Adapts a fixed list of prebuilt page views to a ViewPager and, on the last page, wires the start
 * button to StartClickListener, which calls back into markFirstRunDone and startTargetActivity.
 * Pages are added to the container when instantiated and removed when destroyed, and each page
 * view is itself the key object, which is why isViewFromObject compares by identity.
 */
package com.pribelio.guide.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.pribelio.community.R;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
	
	private List pageViews;
	private Activity activity;
	private Class targetClass;

	public GuidePagerAdapter(List pageViews, Activity activity, Class targetClass) {
		super();
		this.pageViews = pageViews;
		this.activity = activity;
		this.targetClass = targetClass;
	}

	public void destroyItem(View container, int position, Object object) {

		((ViewPager) container).removeView((View) pageViews.get(position));
	}

	public void finishUpdate(View container) {

	}

	public int getCount() {
		if (pageViews != null) {
			return pageViews.size();
		}
		return 0;
	}

	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pageViews.get(position), 0);
		if (position == pageViews.size() - 1) {
			// The button is searched for through the container after the last page has been added
			// to it, so the last page's button can be found.
			Button startButton = (Button) container
					.findViewById(R.id.iv_start_weibo);
			startButton.setOnClickListener(new StartClickListener(this));
		}
		return pageViews.get(position);
	}

	public boolean isViewFromObject(View view, Object object) {

		return view == (object);
	}

	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	public Parcelable saveState() {

		return null;
	}

	public void startUpdate(View container) {

	}

	/**
	 * Records in the first_pref preferences that the guide has been seen; commit writes
	 * synchronously, before the next activity starts.
	 */
	void markFirstRunDone() {
		SharedPreferences preferences = activity.getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isFirstIn", false);
		editor.commit();
	}

	void startTargetActivity() {
		Intent intent = new Intent(activity, targetClass);
		activity.startActivity(intent);
		// Finishing the guide takes it off the back stack, so pressing back from the target does
		// not return here.
		activity.finish();
	}

}
