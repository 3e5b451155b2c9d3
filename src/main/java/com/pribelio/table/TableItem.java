/*
 * Base node of the table tree built by TableXmlLoader: key is the XML tag name, label the caption,
 * name the value text that rows display, and type the number the loader and TableItemAdapter
 * branch on. Children hang off the node in a list that is created lazily.
 */
package com.pribelio.table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TableItem {

	/**
	 * Stays null until the first addChild, so callers check for null before iterating, as
	 * MyTablePhotoActivity and findItem do.
	 */
	private List children;
	private boolean expanded = false;
	private int type = 0;

	private String label = "";
	private String key = "";
	public String name;
	private String value = "";

	private String isRow = "";
	private int row = -1;
	private int column = -1;

	public List getChildren() {
		return children;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void addChild(TableItem child) {
		if (children == null)
			children = Collections.synchronizedList(new ArrayList());
		children.add(child);
	}

	public int getType() {
		return type;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setIsRow(String isRow) {
		this.isRow = isRow;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setColumn(int column) {
		this.column = column;
	}
}
