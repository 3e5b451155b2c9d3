package com.pribelio.table;

public class ImageItem extends TableItem {
	String relate = "";
	String src = "";

	public ImageItem() {

	}

	/**
	 * TableXmlLoader passes the parent tag as value, the name attribute as label and the value
	 * attribute as name.
	 */
	public ImageItem(String key, String value, String label, String src, String relate, String name, int type) {
		setKey(key);
		setValue(value);
		setLabel(label);
		setSrc(src);
		setRelate(relate);
		setName(name);
		setType(type);
	}

	/** Key of the sibling item that receives the chosen code. */
	public String getTitle() {
		return relate;
	}

	/** Asset (without ".xml") that lists the choices. */
	public String getListName() {
		return src;
	}

	public String getAssetName() {
		return src;
	}

	public void setContent(String content) {
		setName(content);
	}

	public String getRelate() {
		return relate;
	}

	public void setRelate(String relate) {
		this.relate = relate;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}
}
