package org.rennetor;

import com.selnevio.util.StringUtils;

import java.util.ArrayList;

public class WKTElement {
	private ArrayList list;
	private String name;//元素名称
	private String[] value;//值

	private String valueString;//字符串

	/**
	 * An empty or null text leaves value unchanged, which is null if it was never set.
	 */
	public void setValue(String text) {
		if (StringUtils.isNotEmpty(text)) {
			value = text.split(",");
		}

	}

	/**
	 * The list is created lazily, so getList returns null until the first add.
	 */
	public void addElement(WKTElement e) {
		if (list == null) {
			list = new ArrayList();
		}
		list.add(e);

	}

	public ArrayList getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public String[] getValue() {
		return value;
	}

	public String getValueString() {
		return valueString;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValueString(String valueString) {
		this.valueString = valueString;
	}
}
