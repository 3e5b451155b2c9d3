/*
 * Plain field holder for the four views of one item_table row.
 */
package com.pribelio.table;

import android.widget.Button;
import android.widget.TextView;

public final class TableItemViewHolder {
	public TextView nameView;
	public TextView valueView;
	public Button actionButton;
	public Button editButton;
}
