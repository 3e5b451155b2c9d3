/*
 * Pairs a photo's absolute path with its delete-mode flag, which PhotoGridAdapter reads to show or
 * hide that cell's delete button.
 */
package com.pribelio.table;

public class PhotoFile {
	private boolean selected = false;
	private String path;

	public PhotoFile() {
	}

	public PhotoFile(String path, boolean selected) {
		this.path = path;
		this.selected = selected;
	}

	public String getPath() {
		return path;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return this.selected;
	}
}
