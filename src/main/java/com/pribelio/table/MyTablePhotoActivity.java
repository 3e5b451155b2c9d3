/*
 * Lists the photo folders of the current table entry and opens the chosen one in MyPhotoActivity.
 * initViews builds the folder-name list and creates each folder on disk, and initData attaches the
 * list to a FolderAdapter whose row buttons go to a FolderOpenListener. The toolbar shows only its
 * back action, which TableToolbarListener handles.
 */
package com.pribelio.table;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import java.util.Iterator;
import java.util.List;

public class MyTablePhotoActivity extends BaseActivity {
	private TitleBarView toolbar;
	private TitleActions toolbarListener;
	private PathSelectListener folderListener;
	private ListView folderList;
	private List folders;
	private FolderAdapter folderAdapter;

	private LinearLayout titleLayout;
	private int index = 0;
	private String albumName = "照片";
	private CommunityDbHelper database;

	@Override
	public void initViews() {
		setContentView(R.layout.table_photo_main);
		folderList = (ListView) findViewById(R.id.table_photo_main_list);
		titleLayout = (LinearLayout) findViewById(R.id.title_view_lin);
		folders = Collections.synchronizedList(new ArrayList());
		String dirPath = AppConfig.communityDir + TableData.getBasePath() + "image" + File.separator;
		File dir = new File(dirPath);
		if (!dir.exists())
			dir.mkdirs();
		// This fixed first entry is always present; MyPhotoActivity maps it to the image root
		// instead of a subfolder.
		folders.add("调查单元");
		List<TableItem> items = TableData.loadItems(context);
		// If the table cannot be loaded, or the "LST" item has no children, the early returns
		// leave the fixed entry as the only folder.
		if (items == null)
			return;
		// one photo folder per child of the "LST" table item
		TableItem lst = TableData.findItem(items, "LST");
		if (lst != null) {
			if (lst.getChildren() == null)
				return;
			Iterator it = lst.getChildren().iterator();
			while (it.hasNext()) {
				TableItem subItem = (TableItem) it.next();
				String itemName = subItem.getLabel();
				// Children with empty labels get neither a directory nor a list row, so rows and
				// directories stay in step.
				if (StringUtils.isNotEmpty(itemName)) {
					File subDir = new File(dirPath + itemName);
					if (!subDir.exists())
						subDir.mkdirs();
					folders.add(subItem.getLabel());
				}
			}
		}

	}

	@Override
	public void initData() {
		try {
			database = new CommunityDbHelper(context);
		} catch (Exception ex) {
			// A failure while opening the database leaves the field null instead of stopping the
			// screen.
			if (database != null)
				database.close();
			database = null;
		}
		toolbarListener = new TableToolbarListener(this);
		toolbar = new TitleBarView(context, albumName, titleLayout, toolbarListener);
		toolbar.getLeftButton().setVisibility(View.INVISIBLE);
		toolbar.getRightButton().setVisibility(View.INVISIBLE);

		folderListener = new FolderOpenListener(this);
		folderAdapter = new FolderAdapter(context, folders, folderListener);
		folderList.setAdapter(folderAdapter);
		folderList.setCacheColorHint(0);
		folderList.requestFocusFromTouch();

	}

}
