/*
 * Robolectric test that the Me tab refreshes the user row after the profile screen returns. The
 * name is changed and a photo uploaded on the test server while the profile screen is open. The
 * test then delivers a cancelled result and waits until UserSettings and the row show the new
 * name, the server's photo URL and the uploaded 8×8 image.
 */
package com.pribelio.community.activity;

import static com.pribelio.community.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribelio.base.util.HttpUtils;
import com.pribelio.community.R;
import com.pribelio.community.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProfileReturnTest {
	@Before
	public void setUp() throws Exception {
		TestServer.startAs("u1", "pw", "张三");
		// The stored photo and the image memory cache are cleared, so no earlier bitmap can
		// satisfy the image check.
		UserSettings.getInstance().setUserPhoto("");
		ImageLoader.getInstance().clearMemoryCache();
	}

	@After
	public void tearDown() {
		TestServer.stop();
	}

	@Test
	public void returningFromTheProfileShowsTheNewNameAndPhoto() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_lin_mine).performClick();
		// In the Me tab's container the user row has tag "0".
		View me = main.findViewById(R.id.set_main_container).findViewWithTag("0");
		TextView name = (TextView) me.findViewById(R.id.def_item_textView);
		assertEquals("张三", name.getText().toString());
		me.performClick();
		Intent profile = shadowOf(main).getNextStartedActivity();
		assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());

		// meanwhile the profile changed the name and uploaded a photo
		TestServer.get("http://www.service.example/Community/Regist/ChangeInfo.php?uid=u1&name=" + URLEncoder.encode("李四", "UTF-8"));
		File photo = new File(main.getCacheDir(), "me.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The 8×8 PNG is uploaded for u1 as the profile screen would upload it.
		HttpUtils.upload("http://upload.example/Community/upload/upload_user_photo.php", Collections.singletonMap("uid", "u1"), photo.getPath());

		// Even a cancelled result must make the tab reload the user from the server; the reload
		// runs asynchronously, hence the await.
		shadowOf(main).receiveResult(profile, Activity.RESULT_CANCELED, null);
		await(() -> "李四".equals(UserSettings.getInstance().getUserName()));
		View row = main.findViewById(R.id.set_main_container).findViewWithTag("0");
		assertEquals("李四", ((TextView) row.findViewById(R.id.def_item_textView)).getText().toString());
		// The server's reply is what supplies this photo URL.
		assertEquals("http://www.service.example/Community/user_photo/u1_1.jpg", UserSettings.getInstance().getUserPhoto());
		ImageView image = (ImageView) row.findViewById(R.id.def_item_imageView);
		await(() -> image.getDrawable() instanceof BitmapDrawable);
		// A width of 8 shows that the loaded bitmap is the uploaded one.
		assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}
}
