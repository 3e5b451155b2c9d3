package com.pribelio.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pribelio.community.TestServer;
import com.pribelio.community.fragment.ModifyInfo;
import com.selnevio.thjd.shuili.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiWalkScratch {
	void open(Class c, Intent i) {
		try {
			if (i == null) i = new Intent(RuntimeEnvironment.getApplication(), c);
			i.setClass(RuntimeEnvironment.getApplication(), c);
			Activity a = (Activity) Robolectric.buildActivity(c, i).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("UIWALK OK " + c.getSimpleName() + " next=" + shadowOf(a).getNextStartedActivity());
		} catch (Throwable t) {
			System.out.println("UIWALK FAIL " + c.getSimpleName() + " " + t);
			t.printStackTrace(System.out);
		}
	}
	@Test
	public void walk() throws Exception {
		TestServer.start();
		UserSettings.getInstance2().setUserId("u1");
		open(SplashActivity.class, null);
		open(LoginActivity.class, null);
		open(RegisterActivity.class, null);
		open(MainActivity.class, null);
		open(ChatActivity.class, null);
		open(FriendInfoActivity.class, null);
		open(PersonalInfoActivity.class, null);
		ModifyInfo m = new ModifyInfo(); m.section = 48; m.index = 1; m.key = "name"; m.value = "昵称";
		open(PersonalModifyActivity.class, new Intent().putExtra("modify_info", m));
		open(AddFriendActivity.class, null);
		open(AnonymityMessageActivity.class, null);
		open(HistoryLocationActivity.class, null);
		open(OfflineMapActivity.class, null);
		open(PhotoMemoryActivity.class, null);
		open(WebViewActivity.class, null);
		open(StandardImageXML.class, new Intent().putExtra("path", "/nonexistent.jpg"));
		open(CropImageActivity.class, new Intent().putExtra("type", "camera").putExtra("path", "/nonexistent.jpg"));
		TestServer.stop();
	}
}
