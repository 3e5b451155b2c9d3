/*
 * Shows the children of the shared current TableData item as an editable list, takes results back
 * from nested editor screens, and saves the item as a point, line or polygon row. initViews reads
 * the edit flag and feature type from the intent and captures the current item in form, and
 * initData builds the title bar and list around that same item. The save methods build their
 * record from TableData.getCurrent(), so the form's item must be current when they run. onResume
 * makes it current again, and onDestroy releases it.
 */
package com.selnevio.data;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.vividsolutions.jts.geom.Geometry;
import com.pribelio.base.BaseActivity;
import com.pribelio.community.R;
import com.pribelio.table.ImageItem;
import com.pribelio.table.RegionNameLookup;
import com.pribelio.table.TableData;
import com.pribelio.table.TableItem;
import com.pribelio.table.TableItemAdapter;
import com.pribelio.table.TableItemSelectListener;
import com.pribelio.table.TextItem;
import com.selnevio.drawing.DrawingState;
import com.selnevio.thjd.shuili.TitleActions;
import com.selnevio.thjd.shuili.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class DataActivity extends BaseActivity {

	private ListView listView;
	private LinearLayout titleLayout;

	private TableItemSelectListener adapterListener;
	private TitleActions titleActions;
	private TitleBarView titleBar;
	TableItemAdapter listAdapter;
	protected CommunityDbHelper dbHelper;

	private GeometryDao geometryLoader;
	/** This form's item, made current again when the form resumes after a nested form. */
	private TableItem form;

	/**
	 * Builds a PointRecord from the current item. In edit mode it updates the row whose _id
	 * matches the record; otherwise it inserts a new row. Any positive result counts as success,
	 * and zero or less means nothing was written.
	 */
	final boolean savePoint() {
		PointRecord r = new PointRecord(TableData.getCurrent());
		long result;

		if (isEditMode) {
			result = dbHelper.update("point", r.toContentValues(), "_id=?",
					new String[] { "" + r.id });
		} else {
			result = dbHelper.insert("point", r.toContentValues());
		}

		return (result > 0);
	}

	final boolean saveLine() {
		LineRecord r = new LineRecord(TableData.getCurrent());
		long result;

		if (isEditMode) {
			result = dbHelper.update("line", r.toContentValues(), "_id=?",
					new String[] { "" + r.id });
		} else {
			// Only a new line takes its geometry from the shared drawing coordinates. An edited
			// line keeps whatever geom the record was built with.
			r.geom = CoordinateEncoder.encodeCoordinates(DrawingState.coordinates);
			result = dbHelper.insert("line", r.toContentValues());
		}

		return (result > 0);
	}

	final boolean savePolygon() {
		AreaRecord r = new AreaRecord(TableData.getCurrent());
		long result;

		if (isEditMode) {
			result = dbHelper.update("polygon", r.toContentValues(), "_id=?",
					new String[] { "" + r.id });
		} else {
			r.geom = CoordinateEncoder.encodeCoordinates(DrawingState.coordinates);
			result = dbHelper.insert("polygon", r.toContentValues());
		}

		return (result > 0);
	}

	/**
	 * Read from the "edit" intent extra in initViews. It decides whether the save methods update
	 * an existing row or insert a new one.
	 */
	private boolean isEditMode = false;
	/**
	 * Read from the "type" intent extra. Only 0 gets an automatic name in initData.
	 */
	int featureType = 0;

	@Override
	public void initViews() {
		setContentView(R.layout.table_children_main);
		Intent it = getIntent();
		isEditMode = it.getBooleanExtra("edit", false);
		featureType = it.getIntExtra("type", 0);
		listView = (ListView) findViewById(R.id.table_children_main_list);
		titleLayout = (LinearLayout) findViewById(R.id.title_view_lin);
		dbHelper = new CommunityDbHelper(context);
		geometryLoader = new GeometryDao(context);
		// Captured before initData runs so that later screens can change the shared current item
		// without this form losing its own.
		form = TableData.getCurrent();
	}

	@Override
	public void initData() {
		titleActions = new SaveListener(this);
		titleBar = new TitleBarView(context, TableData.getCurrent().getLabel(),
				titleLayout, titleActions);
		// The left button is hidden, so leaving the screen goes through onKeyDown's back handling.
		titleBar.getLeftButton().setVisibility(android.view.View.INVISIBLE);
		titleBar.getRightButton().setBackgroundResource(
				R.drawable.xml_common_nav_save);
		adapterListener = new EditLauncher(this);
		// For type 0 the "MC" child gets a default name from nextTaskName, which reads existing
		// point names. If the form has no such child, it is left alone.
		if (featureType == 0) {
			TableItem item = TableData.findItem(TableData.getCurrent()
					.getChildren(), "MC");
			if (item != null) {
				item.setName(nextTaskName());
			}
		}
		listAdapter = new TableItemAdapter(context, TableData.getCurrent()
				.getChildren(), adapterListener);
		listView.setAdapter(listAdapter);
		// A cache colour hint of 0 makes the list's scrolling cache transparent.
		listView.setCacheColorHint(0);
		listView.requestFocusFromTouch();
	}

	// 返回未被已有图形名称占用的最小编号
	public String nextTaskName() {
		String res = "1";
		List list = new ArrayList<Geometry>();
		// Each loaded Geometry must carry a GeometryUserData as its user data, because the loop
		// below casts it to read the name. With no points the method returns "1".
		geometryLoader.loadPoints(list);

		if (list != null) {
			int n = list.size();
			if (n > 0) {
				// Trying 1 through n+1 always finds a free number, because n point names can
				// occupy at most n of those n+1 candidates. Names "1", "2", "3" give "4"; names
				// "1", "3" give "2".
				for (int i = 1; i < n + 2; i++) {
					res = "" + i;
					boolean isFree = true;
					for (int j = 0; j < n; j++) {
						String name = ((GeometryUserData) ((Geometry) list
								.get(j)).getUserData()).getName();
						// Names are compared ignoring case, and only exact text matches block a
						// number. A point named "01" does not block "1".
						if (name.equalsIgnoreCase(res)) {
							isFree = false;
							break;
						}
					}
					if (isFree) {
						return res;
					}
				}
				res = "1";
			}
		}
		return res;
	}

	/**
	 * The item whose editor screen is open. onActivityResult writes the returned value into it, so
	 * it must be non-null whenever a handled result code arrives.
	 */
	TableItem currentEditor;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Codes 1, 11 and 4 carry plain text, which is written only when the editor is exactly a
		// TextItem (a subclass would not match). Code 3 carries a name and a code, and code 31
		// carries a code that is looked up to get a name.
		if (resultCode == 1 || resultCode == 11) {
			String text = data.getStringExtra("result");
			if (currentEditor.getClass().equals(TextItem.class)) {
				((TextItem) currentEditor).setText(text);
			}
		} else if (resultCode == 3) {
			String selectedName = data.getStringExtra("result");
			String selectedCode = data.getStringExtra("code");
			// For a type 3 editor, the editor shows the chosen name. The item that findItem
			// returns for the editor's title receives the code.
			if (currentEditor.getType() == 3) {
				((ImageItem) currentEditor).setContent(selectedName);
				// 获取标题对应的TableItem
				TableItem item = TableData.findItem(TableData.getCurrent()
						.getChildren(),
						((ImageItem) currentEditor).getTitle());
				if (item != null) {
					((ImageItem) item).setContent(selectedCode);
				}
			}
		} else if (resultCode == 31) {
			String content = data.getStringExtra("result");
			RegionNameLookup finder = new RegionNameLookup(
					context,
					((ImageItem) currentEditor).getAssetName());
			// Resolves the typed code through the editor's asset. A null or empty name leaves both
			// items unchanged and only shows an error toast.
			String site = finder.lookupName(content);
			if (site == null || site.equalsIgnoreCase("")) {
				Toast.makeText(context, "您输入的代码有误，无法找到相关内容",
						500).show();
				return;
			} else {
				((ImageItem) currentEditor).setContent(content);
				TableItem item = TableData.findItem(TableData.getCurrent()
						.getChildren(),
						((ImageItem) currentEditor).getTitle());
				if (item != null) {
					((ImageItem) item).setContent(site);
				}
			}
		} else if (resultCode == 4) {
			String text = data.getStringExtra("result");
			if (currentEditor.getClass().equals(TextItem.class)) {

				((TextItem) currentEditor).setText(text);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the shared current item so a later screen doesn't pick up this form's data, unless
		// a parent form has already made its own item current again.
		if (TableData.getCurrent() == form) {
			TableData.setCurrent((TableItem) null);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returns RESULT_OK with no data and finishes. Returning true consumes the key, so the
			// default back handling does not also run.
			setResult(RESULT_OK, null);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TableData.setCurrent(form);
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}

}
