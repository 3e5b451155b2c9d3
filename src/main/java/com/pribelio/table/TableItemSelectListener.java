/*
 * Callback receiving the TableItem whose edit button was clicked.
 */
package com.pribelio.table;

public interface TableItemSelectListener {
	public void onItemSelected(TableItem item);
}
