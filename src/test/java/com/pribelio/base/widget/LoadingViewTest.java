/*
 * Checks that LoadingView starts hidden and, once shown, has a spinning icon as its first child
 * and a message as its second, with a default loading text. It also checks that the message can be
 * changed and that LoadingHelper.hide on its activity hides the view again.
 */
package com.pribelio.base.widget;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.base.loading.LoadingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingViewTest {

	@Test
	public void showsASpinningIconWithItsMessageUntilHidden() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LoadingView view = new LoadingView(activity);
		assertEquals(View.GONE, view.getVisibility());
		// The view is made the activity's content so that LoadingHelper.hide, which is given only
		// the activity, can reach it.
		activity.setContentView(view);
		view.show();
		assertEquals(View.VISIBLE, view.getVisibility());
		// A non-null animation on the icon is what "spinning" means in this check.
		assertNotNull(((ImageView) view.getChildAt(0)).getAnimation());
		assertEquals("正在加载数据...", ((TextView) view.getChildAt(1)).getText().toString());
		view.setMessage("正在保存");
		assertEquals("正在保存", ((TextView) view.getChildAt(1)).getText().toString());

		LoadingHelper.hide(activity);
		assertEquals(View.GONE, view.getVisibility());
	}
}
