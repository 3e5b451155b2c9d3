/*
 * Concrete TableItem for rows that are not images; setText is another name for setName, which sets
 * the value text the row shows.
 */
package com.pribelio.table;

public class TextItem extends TableItem {
	public TextItem() {
	}

	public TextItem(String key, String value, int type, String label, String name) {
		setKey(key);
		setValue(value);
		setType(type);
		setLabel(label);
		setName(name);
	}

	public void setText(String text) {
		setName(text);
	}
}
