/*
 * Drives an XListView with simulated touches and checks its header and footer. Pulling down far
 * enough turns the header hint to "ready", and releasing calls onRefresh and shows the loading
 * hint. stopRefresh restores the normal hint and stamps the update time. A click on the footer
 * calls onLoadMore and shows its progress bar until stopLoadMore.
 */
package com.pribelio.base.widget;

import android.app.Application;
import static com.pribelio.community.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pribelio.community.R;
import com.pribelio.res.IdRes;
import com.pribelio.res.StringRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {

	@Test
	public void pullDownRefreshesAndFooterLoadsMore() {
		// The widget's IdRes and StringRes constants must equal the app's R values, or the
		// findViewById calls below would find nothing.
		assertEquals(IdRes.xlistview_header_hint_textview, R.id.xlistview_header_hint_textview);
		assertEquals(StringRes.xlistview_header_hint_loading, R.string.xlistview_header_hint_loading);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Index 0 counts onRefresh calls and index 1 counts onLoadMore calls.
		final int[] calls = new int[2];
		XListView list = new XListView(activity);
		list.setXListViewListener(new XListViewListener() {
			public void onRefresh() {
				calls[0]++;
			}

			public void onLoadMore() {
				calls[1]++;
			}
		}, 1);
		list.setPullLoadEnable(true);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] {"a", "b"}));
		activity.setContentView(list);
		// Runs pending layout work so the header views exist and show their initial texts before
		// they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		TextView hint = (TextView) list.findViewById(IdRes.xlistview_header_hint_textview);
		TextView time = (TextView) list.findViewById(IdRes.xlistview_header_time);
		assertEquals(activity.getString(StringRes.xlistview_not_updated_yet), time.getText());

		touch(list, MotionEvent.ACTION_DOWN, 0);
		// Moves the finger in 30 px steps down to 300 px, each step followed by 20 ms of looper
		// time, so the header grows past its ready point as under a real drag.
		for (int y = 30; y <= 300; y += 30) {
			touch(list, MotionEvent.ACTION_MOVE, y);
		}
		assertEquals(activity.getString(StringRes.xlistview_header_hint_ready), hint.getText());
		touch(list, MotionEvent.ACTION_UP, 300);
		assertEquals(1, calls[0]);
		assertEquals(activity.getString(StringRes.xlistview_header_hint_loading), hint.getText());

		list.stopRefresh();
		assertEquals(activity.getString(StringRes.xlistview_header_hint_normal), hint.getText());
		assertEquals(activity.getString(StringRes.xlistview_updated_just_now), time.getText());

		// The footer's clickable view is the third parent up from its hint text.
		TextView footerHint = (TextView) list.findViewById(IdRes.xlistview_footer_hint_textview);
		((View) footerHint.getParent().getParent().getParent()).performClick();
		assertEquals(1, calls[1]);
		assertEquals(View.VISIBLE,
				list.findViewById(IdRes.xlistview_footer_progressbar).getVisibility());
		list.stopLoadMore();
		assertEquals(activity.getString(StringRes.xlistview_footer_hint_normal), footerHint.getText());
	}
}
