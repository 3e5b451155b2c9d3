package com.pribelio.table;

/**
 * Receives a folder name from FolderAdapter or a photo path from PhotoGridAdapter.
 */
public interface FolderSelectListener {
	public void onFolderSelected(String folder);
}
