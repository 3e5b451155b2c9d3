/*
 * Holds the table tree and screen state as static fields shared across the app. loadItems builds
 * the item list once through TableXmlLoader, whose parseItem pushes each top-level item back in
 * through addItem. findItem searches that tree by key, and getBasePath turns level and currentCode
 * into the folder part of photo directories.
 */
package com.pribelio.table;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TableData {
	public static int level = -1;
	public static String currentCode = "-1";
	public static boolean visible = true;
	public static boolean loaded = false;
	public static boolean editable = false;
	/** Set by SaveListener when a feature is saved. */
	public static boolean needReload = false;
	private static String rootPath = "MyTable.xml";
	private static TableItem currentItem = null;
	public static String[] shapeFiles = { "bjx.shp", "dgx.shp" };
	private static List items;
	private static String dbName = "MyTable";
	private static boolean fromFile = false;
	private static boolean autoSave = true;

	public static String getBasePath() {
		String basePath = "";
		// Example: pathForLevel returns "" for every level, so the initial level -1 and code "-1"
		// yield "/-1/".
		basePath += pathForLevel(level) + File.separator + currentCode + File.separator;
		return basePath;
	}

	public static String pathForLevel(int level) {
		String path = "";
		return path;
	}

	public static List loadItems(Context context) {
		try {
			if (items == null) {
				// The list is created before load runs so that addItem fills this same object.
				// Once it is non-null, later calls return it without loading again, even if the
				// first load stopped partway.
				items = Collections.synchronizedList(new ArrayList());
				// the loader fills the list through addItem
				TableXmlLoader loader = new TableXmlLoader(context,rootPath, fromFile);
				loader.load();
				
			}

		} catch (Exception ex) {

		}
		// Any exception, such as a non-numeric type attribute, is swallowed, and whatever items
		// were added before it are returned.
		return items;
	}

	public static TableItem findItem(List items, String key) {
		TableItem found = null;
		if (items != null) {
			Iterator it = items.iterator();
			while (it.hasNext()) {
				// The search is depth-first and case-insensitive. Searching "lst" in [A with child
				// LST] checks A, recurses into its children and returns LST; a null list yields
				// null.
				found = (TableItem) it.next();
				if (found.getKey().equalsIgnoreCase(key))
					return found;
				if (found.getChildren() != null) {
					found = TableData.findItem(found.getChildren(), key);
					if (found != null)
						return found;
				}
			}
			return null;
		}
		return found;
	}

	public static void setCurrent(TableItem item) {
		currentItem = item;
	}

	public static TableItem getCurrent() {
		return currentItem;
	}

	public static void addItem(TableItem item) {
		if (items == null) {
			items = Collections.synchronizedList(new ArrayList());
		}
		items.add(item);
	}

}
