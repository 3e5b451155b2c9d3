/*
 * Callback receiving a folder name or photo file path from a row button.
 */
package com.pribelio.table;

public interface PathSelectListener {
	public void onPathSelected(String path);
}
