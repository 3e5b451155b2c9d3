/*
 * Shows TableItem rows with each item's label and, for TextItem or ImageItem rows, its name as the
 * value text. Each row's edit button gets a TableItemClickListener for its position, which passes
 * the item to the TableItemSelectListener given at construction.
 */
package com.pribelio.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pribelio.community.R;

import java.util.List;

public class TableItemAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	List items;
	TableItemSelectListener listener;

	public TableItemAdapter(Context c, List items, TableItemSelectListener listener) {
		this.context = c;
		this.listener = listener;
		this.inflater = LayoutInflater.from(c);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (null == view) {
			view = inflater.inflate(R.layout.item_table, null);
		}

		TableItemViewHolder viewHolder = new TableItemViewHolder();
		viewHolder.nameView = (TextView) view.findViewById(R.id.item_table_name);

		viewHolder.actionButton = (Button) view.findViewById(R.id.item_table_action);
		// Hidden on every row, including recycled ones.
		viewHolder.actionButton.setVisibility(View.GONE);
		viewHolder.valueView = (TextView) view.findViewById(R.id.item_table_value);
		viewHolder.editButton = (Button) view.findViewById(R.id.item_table_set);

		viewHolder.nameView.setText(((TableItem) items.get(position)).getLabel());
		// The class comparison is exact, so a subclass of TextItem or ImageItem matches neither
		// branch and gets no value text set.
		if (items.get(position).getClass().equals(TextItem.class))
			viewHolder.valueView.setText(((TextItem) items.get(position)).getName());
		else if (items.get(position).getClass().equals(ImageItem.class))
			viewHolder.valueView.setText(((ImageItem) items.get(position)).getName());

		// The listener keeps the position, not the item, and looks the item up when clicked.
		viewHolder.editButton.setOnClickListener(new TableItemClickListener(this, position));

		// Type 0 items get no edit button; a reused row shows it again for the others.
		if (((TableItem) items.get(position)).getType() == 0)
			viewHolder.editButton.setVisibility(View.GONE);
		else
			viewHolder.editButton.setVisibility(View.VISIBLE);

		return view;
	}

}
