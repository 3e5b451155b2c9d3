/*
 * Shows the .jpg/.jpeg files of one folder in a grid, lets the user open a full-size preview,
 * toggle a delete mode and take new photos with the camera. initViews derives the folder path from
 * the "name" extra and fills the photos list, and initData wires the adapter and the listener
 * objects, which reach back into this activity's package-visible fields. Taking a photo spans two
 * steps: PhotoToolbarListener sets capturedPath and launches the capture, then onActivityResult
 * reloads the list from disk.
 */
package com.pribelio.table;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selnevio.data.CommunityDbHelper;
import com.selnevio.thjd.shuili.AppConfig;
import com.selnevio.thjd.shuili.TitleActions;
import com.selnevio.thjd.shuili.TitleBarView;
import com.selnevio.util.StringUtils;
import com.pribelio.base.BaseActivity;
import com.pribelio.community.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyPhotoActivity extends BaseActivity {
	private TitleBarView titleBar;
	private TitleActions titleActions;
	private PathSelectListener deleteListener;
	private GridView photoGrid;
	List photos;
	PhotoGridAdapter photoAdapter;

	private LinearLayout titleLayout;
	private int pageIndex = 0;
	private String albumName = "照片";
	
	ImageView previewImage;
	LinearLayout previewLayout;
	private CommunityDbHelper database;

	int captureRequestCode = 520;
	String capturedPath = "";
	/**
	 * Delete-mode flag copied into every PhotoFile that loadPhotos creates, so photos reloaded
	 * after a capture show their delete buttons while the mode is on.
	 */
	boolean selected = false;
	String photoDir = "";

	final void loadPhotos() {
		// The list is refilled in place rather than replaced, because the grid adapter holds this
		// same list object.
		photos.clear();
		
		File dir = new File(photoDir);
		if (!dir.exists())
			dir.mkdirs();
		
		if (dir.isDirectory()) {
			File[] children = dir.listFiles();
			for (int i = 0; i < children.length; i++) {
				File child = children[i];
				String path = child.getAbsolutePath();
				// Matches any absolute path containing "jpg" or "jpeg" anywhere, case-sensitively:
				// "/x/p1.jpg" is kept, while "/x/p1.JPG" and "/x/p1.png" are not.
				if (path.contains("jpg") || path.contains("jpeg")) {
					PhotoFile photo = new PhotoFile(path, selected);
					photos.add(photo);
				}
			}
		}
	}

	@Override
	public void initViews() {
		setContentView(R.layout.photo_main);
		String name = getIntent().getStringExtra("name");
		String basePath = name;
		// The fixed first folder from MyTablePhotoActivity maps to the image root itself, so it
		// adds no subfolder.
		if (name.equalsIgnoreCase("调查单元")) {
			basePath = "";
		}
		// Example: with TableData's initial values, getBasePath gives "/-1/", so a folder named F
		// becomes communityDir + "/-1/image/F".
		photoDir = AppConfig.communityDir + TableData.getBasePath() + "image" + File.separator + basePath;
		if (!StringUtils.isNotEmpty(photoDir)) {
			Toast.makeText(context, "请输入地块编码", Toast.LENGTH_SHORT).show();
			finish();
		}
		photoGrid = (GridView) findViewById(R.id.photo_main_grid);
		titleLayout = (LinearLayout) findViewById(R.id.title_view_lin);

		photos = Collections.synchronizedList(new ArrayList());
		loadPhotos();
		previewImage = (ImageView) findViewById(R.id.photo_main_image);
		previewLayout = (LinearLayout) findViewById(R.id.photo_main_image_lin);
		previewLayout.setVisibility(View.INVISIBLE);

	}

	@Override
	public void initData() {
		try {
			database = new CommunityDbHelper(context);
		} catch (Exception ex) {
			if (database != null)
				database.close();
			database = null;
		}

		titleActions = new PhotoToolbarListener(this);
		titleBar = new TitleBarView(context, albumName, titleLayout, titleActions);
		titleBar.getLeftButton().setBackgroundResource(R.drawable.xml_common_nav_delete);
		titleBar.getRightButton().setBackgroundResource(R.drawable.xml_common_nav_camera);

		deleteListener = new PhotoDeleteListener(this);
		photoAdapter = new PhotoGridAdapter(context, photos, deleteListener);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setCacheColorHint(0);
		photoGrid.requestFocusFromTouch();

		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));

		previewImage.setOnClickListener(new PreviewCloseListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; a non-empty capturedPath set by PhotoToolbarListener is
		// enough to reload from disk, which picks up the new file if the camera wrote it.
		if (requestCode == captureRequestCode) {
			if (!capturedPath.equalsIgnoreCase("")) {
				loadPhotos();
				if (photoAdapter != null)
					photoAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		// back closes the full-size preview first
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (previewLayout.getVisibility() == View.VISIBLE) {
				previewLayout.setVisibility(View.INVISIBLE);
				// Because the press is not passed to the superclass, this back press only hides
				// the preview and leaves the activity open.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check covers the case where initData has not yet created the adapter.
		if (photoAdapter != null)
			photoAdapter.notifyDataSetChanged();
	}
}
