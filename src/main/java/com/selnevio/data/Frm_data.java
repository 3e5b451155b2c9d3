/*
 * Manages survey tasks and the point, line and polygon features stored under them. onCreate binds
 * the views, opens the database helper and calls loadTasks, which fills the task spinner and lists
 * the selected task's points. The selected task name is kept in the shared static
 * CoordinateEncoder.taskName, and every feature query filters on it. The load methods fill
 * parallel coordinate arrays and dbf field descriptions, which exportShapefile takes as input.
 * Context-menu actions can update or delete a feature, or hand one record to PointHolder,
 * LineHolder or PolygonHolder and close the screen.
 */
package com.selnevio.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.selnevio.export.ShapefileWriter;
import com.selnevio.gps.GpsData;
import com.pribelio.community.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Frm_data extends Activity {
	LinearLayout taskLayout;
	LinearLayout newTaskLayout;
	LinearLayout editDataLayout;
	private Button createButton;
	private Button deleteButton;
	private Button exportButton;
	Spinner taskSpinner;
	RadioButton pointRadio;
	RadioButton lineRadio;
	RadioButton polygonRadio;
	EditText nameEdit;
	EditText authorEdit;
	EditText dataNameEdit;
	EditText dataMarkEdit;
	private Button okButton;
	private Button cancelButton;
	private Button dataSaveButton;
	private Button dataCancelButton;
	private RadioGroup radioGroup;
	private ListView listView;
	// 任务的下拉列表选项容器
	ArrayAdapter spinnerAdapter;
	// 点数据
	double[][] pointLongitudes;
	/**
	 * Each pair of arrays is indexed by cursor row, and each row holds one coordinate array.
	 * Points use one-element arrays so that all three feature kinds share the same shape.
	 */
	double[][] pointLatitudes;
	// 线数据
	double[][] lineXs;
	double[][] lineYs;
	// 面数据
	double[][] polygonXs;
	double[][] polygonYs;

	/**
	 * Opened in onCreate. Every query, update and load in this class goes through it.
	 */
	CommunityDbHelper dbHelper;

	// 菜单项
	private String addTaskLabel = "添加任务";
	private String exportLabel = "导出数据";
	private String deleteTaskLabel = "删除任务";
	private String showAllLabel = "全部显示";
	// 点、线和区的数据游标
	Cursor pointCursor;
	Cursor lineCursor;
	Cursor polygonCursor;

	// 三类数据的dbf数据
	short[] pointWidths;
	/**
	 * Per-field dbf descriptions. Each load method fills its widths, types, headers and column
	 * names as parallel arrays with one entry per exported field.
	 */
	int[] pointTypes;
	String[] pointHeaders;
	short[] lineWidths;
	int[] lineTypes;
	String[] lineHeaders;
	short[] polygonWidths;
	int[] polygonTypes;
	String[] polygonHeaders;
	String[] pointColumnNames;
	String[] lineColumnNames;
	String[] polygonColumnNames;
	// 导出数据类型对话框
	protected String exportPath = Environment.getExternalStorageDirectory() + "/thjd/";
	/**
	 * Index into the export dialog's choices, where 0 is "shp" and 1 is "csv". It starts at 0,
	 * matching the dialog's initial selection.
	 */
	protected int exportFormat = 0;
	AlertDialog.Builder exportDialog;
	// 任务和数据库的参数信息
	Context context;
	/**
	 * Chooses the table, 0 point, 1 line or 2 polygon, that the context menu's show action reads
	 * from.
	 */
	int currentType = 0;
	/**
	 * The _id text of the row last long-pressed. onContextItemSelected sets it, and updateFeature
	 * uses it in its WHERE clause.
	 */
	String selectedId = "";

	/**
	 * 显示图形列表
	 * 
	 * @param type
	 */
	final void showFeatureList(String type) {
		// An empty task name means no task has been chosen, so nothing is listed.
		if (CoordinateEncoder.taskName.equalsIgnoreCase("")) {
			Toast.makeText(this, "没有任务，请创建", 1000).show();
		} else {
			if (taskSpinner.getSelectedItem() == null) {
				return;
			}
			CoordinateEncoder.taskName = taskSpinner.getSelectedItem().toString();
			List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			String[] from;
			Cursor cursor;

			// "点" lists points and "线" lists lines. Any other type string falls through to
			// polygons.
			if (type.equalsIgnoreCase("点")) {
				Bitmap bmpIco;
				bmpIco = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.pointcollection_press);
				String sql = "SELECT * from point where task='"
						+ escapeSql(CoordinateEncoder.taskName) + "'";
				from = new String[] { "ico", "编号", "名称", "经纬度", "备注" };
				cursor = dbHelper.query(sql);
				// The cursor is walked from its last row backwards, so the list shows rows in
				// reverse query order: with rows 1, 2, 3 the list reads 3, 2, 1.
				cursor.moveToLast();

				for (int i = 0; i < cursor.getCount(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("ico", bmpIco);
					// The "编号" value is the row's _id. onContextItemSelected reads it back from
					// the adapter to choose the record.
					map.put("编号", cursor.getString(cursor
							.getColumnIndex("_id")));
					map.put("名称", cursor.getString(cursor
							.getColumnIndex("name")));
					map.put("经纬度",
							"经度:"
									+ GpsData.formatCoordinate(cursor
											.getString(cursor
													.getColumnIndex("longitude")))
									+ " 纬度:"
									+ GpsData.formatCoordinate(cursor
											.getString(cursor
													.getColumnIndex("latitude"))));
					// For points the remark shown comes from the time column. Lines and polygons
					// use mark.
					map.put("备注", "备注:"
							+ cursor.getString(cursor
									.getColumnIndex("time")));

					list.add(map);
					cursor.moveToPrevious();
				}
			} else if (type.equalsIgnoreCase("线")) {
				Bitmap bmpIco;
				bmpIco = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.track_press);
				String sql = "SELECT * from line where task='"
						+ escapeSql(CoordinateEncoder.taskName) + "'";
				from = new String[] { "ico", "编号", "名称", "长度", "备注" };
				cursor = dbHelper.query(sql);
				cursor.moveToLast();

				for (int i = 0; i < cursor.getCount(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("ico", bmpIco);
					map.put("编号", cursor.getString(cursor
							.getColumnIndex("_id")));
					map.put("名称", cursor.getString(cursor
							.getColumnIndex("name")));
					map.put("长度",
							"长度:"
									+ cursor.getString(cursor
											.getColumnIndex("length"))
									+ "米");
					map.put("备注", "备注:"
							+ cursor.getString(cursor
									.getColumnIndex("mark")));

					list.add(map);
					cursor.moveToPrevious();
				}
			} else {
				Bitmap bmpIco;
				bmpIco = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.polygon);
				String sql = "SELECT * from polygon where task='"
						+ escapeSql(CoordinateEncoder.taskName) + "'";
				from = new String[] { "ico", "编号", "名称", "面积", "备注" };
				cursor = dbHelper.query(sql);
				cursor.moveToLast();

				for (int i = 0; i < cursor.getCount(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("ico", bmpIco);
					map.put("编号", cursor.getString(cursor
							.getColumnIndex("_id")));
					map.put("名称", cursor.getString(cursor
							.getColumnIndex("name")));
					map.put("面积",
							"长度:"
									+ cursor.getString(cursor
											.getColumnIndex("length"))
									+ "米;面积:"
									+ GeoUtils.formatArea(cursor
											.getString(cursor
													.getColumnIndex("area"))));
					map.put("备注", "备注:"
							+ cursor.getString(cursor
									.getColumnIndex("mark")));

					list.add(map);
					cursor.moveToPrevious();
				}
			}

			// The keys in from map in order onto the five view ids. The first key holds a Bitmap,
			// which BitmapViewBinder draws into the image view.
			SimpleAdapter adapter = new SimpleAdapter(this, list,
					R.layout.mylistview, from, new int[] {
							R.id.mylistview_image, R.id.mylistview_tv_id,
							R.id.mylistview_tv_name, R.id.mylistview_tv_length,
							R.id.mylistview_tv_mark });
			adapter.setViewBinder(new BitmapViewBinder(this));
			listView.setAdapter(adapter);
			// Closing is possible here because every value was already copied into the row maps.
			cursor.close();
			listView.invalidateViews();
		}

	}

	/**
	 * 导出shapefile
	 * 
	 * @param x
	 * @param y
	 * @param type
	 * @param fileName
	 * @param cursor
	 * @param widths
	 * @param types
	 * @param headers
	 * @param columnNames
	 * @throws IOException
	 */
	final void exportShapefile(double[][] x, double[][] y, int type,
			String fileName, Cursor cursor, short[] widths, int[] types,
			String[] headers, String[] columnNames) throws IOException {
		// columnNames.length sets the dbf field count. The cursor should come from the matching load
		// call so its rows line up with x and y by index.
		ShapefileWriter shpWriter = new ShapefileWriter();
		shpWriter.writeShp(x, y, type, fileName);
		// widths, types, headers and columnNames must be the parallel arrays built by the same
		// load method as x and y.
		shpWriter.writeDbf(columnNames.length, cursor, headers, types, widths,
				columnNames);
	}

	/**
	 * 初始化变量及控件
	 */
	private void initViews() {
		// 任务控件
		taskLayout = (LinearLayout) findViewById(R.id.task_task);
		editDataLayout = (LinearLayout) findViewById(R.id.task_editData);
		newTaskLayout = (LinearLayout) findViewById(R.id.task_newtask);
		createButton = (Button) findViewById(R.id.task_create);
		deleteButton = (Button) findViewById(R.id.task_delete);
		exportButton = (Button) findViewById(R.id.task_export);
		taskSpinner = (Spinner) findViewById(R.id.task_spinner);
		// 新建任务处理控件
		pointRadio = (RadioButton) findViewById(R.id.task_point);
		lineRadio = (RadioButton) findViewById(R.id.task_line);
		polygonRadio = (RadioButton) findViewById(R.id.task_polygon);
		nameEdit = (EditText) findViewById(R.id.task_name);
		authorEdit = (EditText) findViewById(R.id.task_author);
		okButton = (Button) findViewById(R.id.task_ok);
		cancelButton = (Button) findViewById(R.id.task_cancel);
		radioGroup = (RadioGroup) findViewById(R.id.task_radioGroup);
		// 获取已有的点线面
		listView = (ListView) findViewById(R.id.task_list);
		// 编辑数据项控件
		dataNameEdit = (EditText) findViewById(R.id.task_data_name);
		dataMarkEdit = (EditText) findViewById(R.id.task_data_mark);
		dataSaveButton = (Button) findViewById(R.id.task_data_save);
		dataCancelButton = (Button) findViewById(R.id.task_data_cancel);

		dataSaveButton.setOnClickListener(new UpdateFeatureClickListener(this));
		dataCancelButton
				.setOnClickListener(new CloseEditPanelClickListener(this));

		// 设置删除事件
		deleteButton.setOnClickListener(new DeleteTaskClickListener(this));

		// 设置上下文菜单
		listView.setOnCreateContextMenuListener(new FeatureContextMenuListener(
				this));
		// 任务下拉列表改变事件
		taskSpinner.setOnItemSelectedListener(new TaskSpinnerListener(this));
		// 点、线和面单选按钮改变事件
		pointRadio.setOnCheckedChangeListener(new PointCheckListener(this));
		lineRadio.setOnCheckedChangeListener(new LineCheckListener(this));
		polygonRadio.setOnCheckedChangeListener(new PolygonCheckListener(this));

		createButton.setOnClickListener(new ShowNewTaskClickListener(this));
		okButton.setOnClickListener(new AddTaskClickListener(this));
		cancelButton.setOnClickListener(new CloseNewTaskClickListener(this));
		exportButton.setOnClickListener(new ShowDialogClickListener(this));
		// The dialog is built once here and shown later. Its single-choice listener and OK
		// listener share exportFormat and the load results through this activity.
		exportDialog = new AlertDialog.Builder(this)
				.setTitle("导出选项")
				.setSingleChoiceItems(new String[] { "shp", "csv" }, 0,
						new ExportTypeListener(this))
				.setPositiveButton("确定", new ExportClickListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this));
	}

	/**
	 * 数据库中是否存在记录
	 * 
	 * @param sql
	 * @return
	 */
	final boolean hasRecord(String sql) {
		// True only when the query returns a cursor with at least one row.
		Cursor cursor = dbHelper.query(sql);
		if (cursor != null && cursor.getCount() > 0) {
			return true;
		}
		return false;
	}

	final void showSaveSuccess() {
		Toast.makeText(Frm_data.this, "保存完成", Toast.LENGTH_SHORT).show();
	}

	final void showSaveFailure() {
		Toast.makeText(Frm_data.this, "保存失败", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 加载点数据
	 * 
	 * @return
	 */
	final boolean loadPointData() {
		boolean result = false;
		pointCursor = queryPoints();
		// Starts at the first row. The isLast check in the loop stops the cursor on the final row
		// instead of moving past it.
		pointCursor.moveToFirst();

		if (pointCursor.getCount() > 0) {
			pointLongitudes = new double[pointCursor.getCount()][];
			pointLatitudes = new double[pointCursor.getCount()][];

			for (int i = 0; i < pointCursor.getCount(); i++) {

				// longitude and latitude are stored as text and parsed with Double.valueOf, so a
				// non-numeric value throws NumberFormatException.
				pointLongitudes[i] = new double[] { Double.valueOf(pointCursor
						.getString(pointCursor
								.getColumnIndex("longitude"))) };
				pointLatitudes[i] = new double[] { Double.valueOf(pointCursor
						.getString(pointCursor
								.getColumnIndex("latitude"))) };
				if (!pointCursor.isLast()) {
					pointCursor.moveToNext();
				}
			}

			// Five dbf fields, each given the same type code. The remark field is 200 wide and the
			// others are 30.
			pointWidths = new short[] { 30, 30, 30, 30, 200 };
			pointTypes = new int[] { 67, 67, 67, 67, 67 };
			pointHeaders = new String[] { "名称", "高程", "经度", "纬度", "备注" };
			// pointCursor is left open and positioned. writeDbf reads attribute values from it
			// when exporting.
			pointColumnNames = new String[] { "name", "height", "longitude",
					"latitude", "time" };
			result = true;
		}
		// With no rows, false is returned and the arrays from any earlier load are left unchanged.
		return result;
	}

	/**
	 * 加载面数据
	 * 
	 * @return
	 */
	final boolean loadPolygonData() {
		boolean result = false;
		polygonCursor = queryPolygons();
		polygonCursor.moveToFirst();

		if (polygonCursor.getCount() > 0) {
			polygonXs = new double[polygonCursor.getCount()][];
			polygonYs = new double[polygonCursor.getCount()][];

			for (int i = 0; i < polygonCursor.getCount(); i++) {
				String[] array = PolygonHolder.bytesToString(
						polygonCursor.getBlob(polygonCursor
								.getColumnIndex("geom")))
						.split(",");
				// The decoded geometry is a comma-separated list of triples. The first two values
				// of each triple become x and y and the third is skipped, so "1,2,0,3,4,0" gives x
				// {1,3} and y {2,4}.
				double x[] = new double[array.length / 3];
				double y[] = new double[array.length / 3];
				for (int j = 0; j < array.length; j++) {
					if (j % 3 == 0) {
						x[j / 3] = Double.valueOf(array[j]);
					} else if (j % 3 == 1) {
						y[j / 3] = Double.valueOf(array[j]);
					}
				}
				polygonXs[i] = x;
				polygonYs[i] = y;
				if (!polygonCursor.isLast()) {
					polygonCursor.moveToNext();
				}
			}

			polygonWidths = new short[] { 30, 30, 30, 200 };
			polygonTypes = new int[] { 67, 67, 67, 67 };
			polygonHeaders = new String[] { "名称", "长度", "面积", "备注" };
			polygonColumnNames = new String[] { "name", "length", "area",
					"mark" };
			result = true;
		}
		return result;
	}

	/**
	 * 加载线数据
	 * 
	 * @return
	 */
	final boolean loadLineData() {
		boolean result = false;
		lineCursor = queryLines();
		lineCursor.moveToFirst();

		if (lineCursor.getCount() > 0) {
			lineXs = new double[lineCursor.getCount()][];
			lineYs = new double[lineCursor.getCount()][];

			for (int i = 0; i < lineCursor.getCount(); i++) {
				// Same triple layout as polygon geometry, decoded through LineHolder.
				String[] array = LineHolder
						.fromBytes(
								lineCursor.getBlob(lineCursor
										.getColumnIndex("geom")))
						.split(",");
				double x[] = new double[array.length / 3];
				double y[] = new double[array.length / 3];
				for (int j = 0; j < array.length; j++) {
					if (j % 3 == 0) {
						x[j / 3] = Double.valueOf(array[j]);
					} else if (j % 3 == 1) {
						y[j / 3] = Double.valueOf(array[j]);
					}
				}
				lineXs[i] = x;
				lineYs[i] = y;
				if (!lineCursor.isLast()) {
					lineCursor.moveToNext();
				}
			}

			// Three dbf fields: name, length and remark.
			lineWidths = new short[] { 30, 30, 200 };
			lineTypes = new int[] { 67, 67, 67 };
			lineHeaders = new String[] { "名称", "长度", "备注" };
			lineColumnNames = new String[] { "name", "length", "mark" };
			result = true;
		}
		return result;
	}

	/**
	 * 查询点数据
	 * 
	 * @return
	 */
	final Cursor queryPoints() {
		String sql = "SELECT * from point where task='"
				+ escapeSql(CoordinateEncoder.taskName) + "'";
		return dbHelper.query(sql);
	}

	/**
	 * 查询线数据
	 * 
	 * @return
	 */
	final Cursor queryLines() {
		String sql = "SELECT * from line where task='"
				+ escapeSql(CoordinateEncoder.taskName) + "'";
		return dbHelper.query(sql);
	}

	/**
	 * 查询面数据
	 * 
	 * @return
	 */
	final Cursor queryPolygons() {
		String sql = "SELECT * from polygon where task='"
				+ escapeSql(CoordinateEncoder.taskName) + "'";
		return dbHelper.query(sql);
	}

	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value) {
		// Doubles each single quote so a value cannot end the quoted SQL literal, for example a'b
		// becomes a''b. A null value becomes the text "null".
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 加载点、线、面等任务记录
	 */
	public void loadTasks() {
		// The task cursor is kept in the shared QueryCache.cursor, so other code can reach it
		// after this method returns.
		QueryCache.cursor = dbHelper.query("select * from task");
		if (QueryCache.cursor != null) {
			QueryCache.cursor.moveToFirst();
			int n = QueryCache.cursor.getCount();
			ArrayList<String> taskList = new ArrayList<String>();

			int index = 0;
			for (int i = 0; i < n; i++) {
				String taskName = QueryCache.cursor.getString(QueryCache.cursor
						.getColumnIndex("name"));
				// With no task chosen yet, the first row becomes the current task. Otherwise the
				// spinner position moves to the row whose name matches the chosen task, ignoring
				// case, and stays 0 if no row matches.
				if (CoordinateEncoder.taskName.equalsIgnoreCase("")) {
					index = i;
					CoordinateEncoder.taskName = taskName;
				} else if (CoordinateEncoder.taskName.equalsIgnoreCase(taskName)) {
					index = i;
				}
				QueryCache.cursor.moveToNext();
				taskList.add(taskName);
			}
			spinnerAdapter = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item, taskList);
			spinnerAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			taskSpinner.setAdapter(spinnerAdapter);
			// An empty list has nothing to select (Robolectric's spinner reports a selection anyway).
			if (n > 0) {
				taskSpinner.setSelection(index);
			}
		}
		// Runs even when the task query returns no cursor, and then reports that there is no task.
		showFeatureList("点");
	}

	/**
	 * 更新图形记录
	 * 
	 * @param type
	 * @param id
	 * @param name
	 * @param mark
	 */
	protected void updateFeature(int type, String id, String name,
			String mark) {
		try {
			// The edit boxes briefly show the new values and are cleared again once the update
			// succeeds.
			dataNameEdit.setText(name);
			dataMarkEdit.setText(mark);
			String sql = null;
			switch (type) {
			case 0:
				// For points the mark is written into the time column, matching where
				// showFeatureList reads point remarks from.
				sql = "update point  set name='" + escapeSql(name)
						+ "',time='" + escapeSql(mark) + "' where _id='"
						+ selectedId + "'";
				// The update statement runs through dbHelper.query. Any exception from building or
				// running it ends in the failure toast.
				dbHelper.query(sql);
				showFeatureList("点");
				break;
			case 1:
				sql = "update line set name='" + escapeSql(name) + "',mark='"
						+ escapeSql(mark) + "' where _id='" + selectedId + "'";
				dbHelper.query(sql);
				showFeatureList("线");
				break;
			case 2:
				sql = "update  polygon set name='" + escapeSql(name)
						+ "',mark='" + escapeSql(mark) + "' where _id='"
						+ selectedId + "'";
				dbHelper.query(sql);
				showFeatureList("面");
				break;
			default:
				break;
			}
			Toast.makeText(this, "修改成功", 500).show();
			// 显示任务列表
			dataNameEdit.setText("");
			dataMarkEdit.setText("");
			taskLayout.setVisibility(View.VISIBLE);
			editDataLayout.setVisibility(View.GONE);
		} catch (Exception e) {
			Toast.makeText(this, "修改失败，请重试", 500).show();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int id = item.getItemId();

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// Every action first reads the pressed row's "编号" into selectedId, so the delete listener
		// and updateFeature act on that row.
		Map map = (Map) listView.getAdapter().getItem(info.position);
		selectedId = map.get("编号").toString();

		switch (id) {
		case 2:
			// 删除数据
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定要删除所选数据吗?");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DeleteFeatureListener(this));
			builder.setNegativeButton("取消", new CloseDialogListener(this));
			builder.create().show();

			break;
		case 0:
			// 显示数据
			String sql = null;
			Cursor cursor = null;
			ArrayList records = null;
			// currentType, not the list's last shown type, decides which table is read. The single
			// record goes to the matching holder before the screen closes.
			switch (currentType) {
			case 0:
				// 显示点数据
				sql = "select * from point where _id='" + selectedId + "'";
				cursor = dbHelper.query(sql);
				records = new ArrayList();
				records.add(new PointRecord(cursor));
				PointHolder.setPoints(records);
				break;
			case 1:
				// 显示线数据
				sql = "select * from line where _id='" + selectedId + "'";
				cursor = dbHelper.query(sql);
				records = new ArrayList();
				records.add(new LineRecord(cursor));
				LineHolder.setLines(records);
				break;
			case 2:
				// 显示面数据
				sql = "select * from polygon where _id='" + selectedId + "'";
				cursor = dbHelper.query(sql);
				records = new ArrayList();
				records.add(new AreaRecord(cursor));
				PolygonHolder.setPolygons(records);
				break;
			default:
				break;
			}
			finish();
			break;
		// A case label's position in a switch does not affect matching, so id 1 still reaches the
		// edit-panel case below. Unknown ids do nothing.
		default:
			break;
		case 1:
			// 显示数据编辑面板
			taskLayout.setVisibility(View.GONE);
			newTaskLayout.setVisibility(View.GONE);
			editDataLayout.setVisibility(View.VISIBLE);
			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.task);
		// context must be set before the database helper is created below.
		context = this;
		initViews();
		try {
			dbHelper = new CommunityDbHelper(context);
		} catch (Exception e) {
			dbHelper.close();
			dbHelper = null;
		}
		// Needs dbHelper to be open, because loadTasks queries the task table straight away.
		loadTasks();
	}
}
