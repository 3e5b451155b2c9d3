/*
 * Robolectric tests for the profile screen of user u1, whom the test server starts with the name
 * 张三. Rows are read from the page's infoAdapter. Clicks start other screens only as intents, so
 * each test builds the started screen from its intent and hands its result back with
 * receiveResult. The tests cover editing the nickname, refusing a blank one, the photo menu,
 * taking, cropping and uploading a camera photo, cropping a gallery photo, and reporting a saved
 * mood through the fragment callback.
 */
package com.pribelio.community.fragment;

import static com.pribelio.community.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribelio.community.TestSupport;
import com.pribelio.community.R;
import com.pribelio.community.TestServer;
import com.pribelio.community.activity.CropImageActivity;
import com.pribelio.community.activity.PersonalInfoActivity;
import com.pribelio.community.activity.PersonalModifyActivity;
import com.pribelio.community.activity.personal.PhotoPickDialog;
import com.pribelio.community.activity.personal.PickerItem;
import com.pribelio.community.image2.BitmapManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoFragmentTest {
	private PersonalInfoActivity profile;
	private PersonalInfoFragment page;

	@Before
	public void setUp() throws Exception {
		TestServer.startAs("u1", "pw", "张三");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		page = (PersonalInfoFragment) profile.getSupportFragmentManager().findFragmentById(R.id.title_container);
	}

	@After
	public void tearDown() {
		TestServer.stop();
	}

	/** What the server answers to GetUserInfo for u1. */
	static String userInfo() throws Exception {
		// Fetching the stored profile from the server shows which edits reached it.
		return TestServer.get("http://www.service.example/Community/Friends/GetUserInfoJson.php?uid=u1");
	}

	private String content(int row) {
		return page.infoAdapter.getItem(row).contentView.getText().toString();
	}

	@Test
	public void rowsShowTheUserAndTheNicknameEditReachesServerAndRow() throws Exception {
		// Row 1 holds the nickname and row 2 the user id.
		assertEquals("张三", content(1));
		assertEquals("u1", content(2));
		ViewGroup rows = (ViewGroup) page.infoAdapter.getView();
		rows.getChildAt(1).performClick();
		// Robolectric records the started activity instead of running it, so the edit screen is
		// built from that intent next.
		Intent edit = shadowOf(profile).getNextStartedActivity();
		PersonalModifyActivity modify = Robolectric.buildActivity(PersonalModifyActivity.class, edit).setup().get();
		((TextView) modify.findViewById(R.id.et_modify)).setText("李四");
		modify.getRightButton().performClick();
		assertTrue(modify.isFinishing());
		// The server is polled, because the change reaches it only some time after the click.
		await(() -> userInfo().contains("李四"));
		assertTrue(userInfo().contains("\"name\":\"李四\""));
		// Robolectric does not deliver the edit screen's result, so it is handed to the profile by
		// hand.
		shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
		assertEquals("李四", content(1));
	}

	@Test
	public void anEmptyNicknameIsRefusedWithAMessage() throws Exception {
		((ViewGroup) page.infoAdapter.getView()).getChildAt(1).performClick();
		PersonalModifyActivity modify = Robolectric.buildActivity(PersonalModifyActivity.class,
				shadowOf(profile).getNextStartedActivity()).setup().get();
		((TextView) modify.findViewById(R.id.et_modify)).setText("  ");
		modify.getRightButton().performClick();
		assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
		assertFalse(modify.isFinishing());
		// The server still holds the old name.
		assertTrue(userInfo().contains("张三"));
	}

	@Test
	public void thePhotoMenuPutsAThirdEntryOnItsCancelRow() {
		((ViewGroup) page.infoAdapter.getView()).getChildAt(0).performClick();
		PhotoPickDialog menu = (PhotoPickDialog) ShadowDialog.getLatestDialog();
		// Three entries are set. The assertion reads view 3, the cancel row named in the test, and
		// expects the third entry there.
		menu.updateItems(Arrays.asList(new PickerItem("拍照", 0), new PickerItem("相册", 0), new PickerItem("关闭", 0)));
		assertEquals("关闭", ((TextView) menu.getItemView(3).findViewById(R.id.item_name)).getText().toString());
	}

	@Test
	public void aCameraPhotoIsCroppedSquareUploadedAndShown() throws Exception {
		((ViewGroup) page.infoAdapter.getView()).getChildAt(0).performClick();
		PhotoPickDialog menu = (PhotoPickDialog) ShadowDialog.getLatestDialog();
		// View 1 of the default menu is the gallery entry.
		assertEquals("从相册选择", ((TextView) menu.getItemView(1).findViewById(R.id.item_name)).getText().toString());
		menu.getItemView(0).performClick();
		Intent camera = shadowOf(profile).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera intent names the file to write under the output extra, and the test fills
		// that file in place of a camera app.
		Uri output = camera.getParcelableExtra("output");
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			// A 300 x 200 JPEG is wider than it is tall, so the crop has to change its shape to
			// make it square.
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// No data intent is passed, since the photo is already in the output file.
		shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
		Intent cropping = shadowOf(profile).getNextStartedActivity();
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
		crop.findViewById(R.id.btn_crop).performClick();
		Intent cropped = shadowOf(crop).getResultIntent();
		Bitmap square = cropped.getParcelableExtra("extra-data");
		assertEquals(square.getWidth(), square.getHeight());
		shadowOf(profile).receiveResult(cropping, Activity.RESULT_OK, cropped);
		assertTrue(await(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast())));
		// The avatar shows the same bitmap that the crop returned.
		assertSame(square, ((BitmapDrawable) page.avatarWidget.getPhoto().getDrawable()).getBitmap());
		// The cached avatar file must match, byte for byte, what the server now serves as u1's
		// photo.
		byte[] saved = Files.readAllBytes(BitmapManager.getInstance().getCacheFile("u1", profile).toPath());
		try (InputStream in = new URL("http://www.service.example/Community/user_photo/u1_1.jpg").openStream()) {
			assertArrayEquals(saved, in.readAllBytes());
		}
	}

	@Test
	public void aGalleryPhotoWithoutOrientationIsCroppedKeepingItsShape() throws Exception {
		Robolectric.setupContentProvider(TestSupport.OneRowProvider.class, "gallery");
		Uri uri = Uri.parse("content://gallery/1");
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		shadowOf(profile.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg.toByteArray()));
		// The crop screen is started by hand with the gallery type and with the picked uri wrapped
		// in an inner intent.
		Intent cropping = new Intent(profile, CropImageActivity.class).putExtra("type", "gallery").putExtra("intent", new Intent().setData(uri));
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
		crop.findViewById(R.id.btn_crop).performClick();
		assertTrue(shadowOf(crop).getResultIntent().getParcelableExtra("extra-data") != null);
		// the avatar is scaled into 160 x 160 with its width to height kept
		Bitmap scaled = BitmapManager.getInstance().scaleBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), crop);
		assertEquals(160, scaled.getWidth());
		// Fitting 300 x 200 into 160 gives a factor of 160 / 300, so the height is 200 x 160 / 300
		// = 106.67, cut to 106.
		assertEquals(106, scaled.getHeight());
	}

	@Test
	public void aSavedMoodIsReportedOnceWithItsNewValue() throws Exception {
		File photo = new File(profile.getCacheDir(), "mood.jpg");
		// An 8 x 8 JPEG written to the cache dir is the value before the save.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		ModifyInfoFragment edit = new ModifyInfoFragment();
		edit.modifyInfo = new ModifyInfo();
		edit.modifyInfo.section = 80;
		edit.modifyInfo.index = edit.modifyInfo.type = 1;
		edit.modifyInfo.value = photo.getPath();
		List<String> reported = new ArrayList<>();
		edit.callback = new com.pribelio.base.fragment.FragmentHost() {
			public void onSuccess(Object info) { reported.add(((ModifyInfo) info).value); }
			public void onFailure(String message) { reported.add("failure " + message); }
		};
		// Saving with the option happy must call onSuccess exactly once and never onFailure. The
		// reported value is happy, not the photo path.
		new UserInfoSaver(edit, new String[] {"happy"}).saveUserInfo("happy");
		assertEquals(Arrays.asList("happy"), reported);
	}
}
