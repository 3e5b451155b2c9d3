/*
 * Tests for the photo screens of the table module. MyTablePhotoActivity lists photo folders and
 * opens MyPhotoActivity for the tapped one, which shows that folder's images in a grid, takes new
 * photos through the camera intent, previews them and deletes them. Files are written under
 * AppConfig.communityDir plus TableData.getBasePath(), the directory the activity reads, so the
 * grid counts come from real files.
 */
package com.pribelio.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.pribelio.community.R;
import com.selnevio.thjd.shuili.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class TablePhotosTest {

	/**
	 * Always writes JPEG data whatever the file's extension, and the parent directory must already
	 * exist.
	 */
	static File jpeg(String path) throws Exception {
		File f = new File(path);
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", f);
		return f;
	}

	@Test
	public void foldersPhotosCaptureDeleteAndPreview() throws Exception {
		MyTablePhotoActivity t = Robolectric.buildActivity(MyTablePhotoActivity.class).setup().get();
		ListView folders = (ListView) t.findViewById(R.id.table_photo_main_list);
		assertEquals(3, folders.getAdapter().getCount());
		assertEquals("现场照片", folders.getAdapter().getItem(1));
		// Tapping the row's button starts the photo screen with the folder name in the "name"
		// extra.
		folders.getAdapter().getView(1, null, folders).findViewById(R.id.table_photo_item_bt_hide).performClick();
		Intent open = shadowOf(t).getNextStartedActivity();
		assertEquals("现场照片", open.getStringExtra("name"));

		File dir = new File(AppConfig.communityDir + TableData.getBasePath() + "image/现场照片");
		jpeg(dir + "/a.jpg");
		// notes.txt holds JPEG bytes, yet only a.jpg is counted, so the grid picks files by name,
		// not content.
		jpeg(dir + "/notes.txt");
		MyPhotoActivity p = Robolectric.buildActivity(MyPhotoActivity.class, open).setup().get();
		GridView grid = (GridView) p.findViewById(R.id.photo_main_grid);
		assertEquals(1, grid.getAdapter().getCount());

		p.findViewById(R.id.title_view_right).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(p).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The activity chooses the output file, and since no camera runs, the test writes a JPEG
		// there before returning the result.
		Uri target = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		jpeg(target.getPath());
		// -1 is RESULT_OK, after which the grid reloads and shows the new photo as a second item.
		shadowOf(p).receiveResult(camera.intent, -1, null);
		assertEquals(2, grid.getAdapter().getCount());

		// A null view and position 0 stand in for a tap on the first cell.
		grid.performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, p.previewLayout.getVisibility());
		p.previewImage.performClick();
		assertEquals(View.INVISIBLE, p.previewLayout.getVisibility());

		// The left title button switches the grid into delete mode, showing a delete button on
		// each cell.
		p.findViewById(R.id.title_view_left).performClick();
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.photo_item_delete).getVisibility());
		// The path is read before deleting, because the adapter's items change once the delete
		// runs.
		String first = ((PhotoFile) grid.getAdapter().getItem(0)).getPath();
		cell.findViewById(R.id.photo_item_delete).performClick();
		assertFalse(new File(first).exists());
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void tappingAPhotoThatDoesNotDecodeShowsAnEmptyPreview() throws Exception {
		// Makes the decoder return null for data it cannot decode, instead of a placeholder
		// bitmap.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		File dir = new File(AppConfig.communityDir + TableData.getBasePath() + "image/远景照片");
		dir.mkdirs();
		// A zero-byte file with a .jpg name is listed in the grid but cannot be decoded.
		new File(dir, "broken.jpg").createNewFile();
		MyPhotoActivity p = Robolectric.buildActivity(MyPhotoActivity.class,
				new Intent().putExtra("name", "远景照片")).setup().get();
		((GridView) p.findViewById(R.id.photo_main_grid)).performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, p.previewLayout.getVisibility());
		// The preview still opens, with a drawable that holds no bitmap.
		assertEquals(null, ((BitmapDrawable) p.previewImage.getDrawable()).getBitmap());
	}
}
