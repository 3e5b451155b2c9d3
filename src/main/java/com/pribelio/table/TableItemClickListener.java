/*
 * When a row's edit button is clicked, passes the item at a fixed position in the adapter's
 * current list to the adapter's listener.
 */
package com.pribelio.table;

import android.view.View;

class TableItemClickListener implements View.OnClickListener {
	final TableItemAdapter adapter;
	private final int position;

	TableItemClickListener(TableItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		adapter.listener.onItemSelected((TableItem) adapter.items.get(position));
	}
}
