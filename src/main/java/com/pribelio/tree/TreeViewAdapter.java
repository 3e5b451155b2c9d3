/*
 * Lists the currently shown tree nodes, one row each, indented by node level, with a disclosure
 * icon for open or closed state. Only nodes drives the row count and content; allNodes is stored
 * and returned by its getter but not read here, and both lists are kept as the caller passed them.
 */
package com.pribelio.tree;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribelio.community.R;

import java.util.ArrayList;

public class TreeViewAdapter extends BaseAdapter {
	private ArrayList nodes;
	private LayoutInflater inflater;
	private ArrayList allNodes;
	/**
	 * Left padding in pixels added per tree level.
	 */
	private int indentWidth;

	public ArrayList getNodes() {
		return nodes;
	}

	public ArrayList getAllNodes() {
		return allNodes;
	}

	public TreeViewAdapter(ArrayList nodes, ArrayList allNodes, LayoutInflater inflater) {
		this.nodes = nodes;
		this.allNodes = allNodes;
		this.inflater = inflater;
		this.indentWidth = 50;
	}

	@Override
	public int getCount() {
		return nodes.size();
	}

	@Override
	public Object getItem(int position) {
		return nodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// can customize this method to get customized list item
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TreeItemHolder holder;
		// Rows are inflated only when no recycled view is offered; the holder stored as the view's
		// tag saves repeated findViewById calls.
		if (convertView == null) {
			holder = new TreeItemHolder();
			convertView = inflater.inflate(R.layout.treeview_item, null);
			holder.disclosureImage = (ImageView) convertView
					.findViewById(R.id.disclosureImg);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.contentText);
			convertView.setTag(holder);
		} else {
			holder = (TreeItemHolder) convertView.getTag();
		}
		TreeNode node = (TreeNode) nodes.get(position);
		int level = node.getLevel();
		// Left padding grows with depth, e.g. level 0 gets 50 px and level 2 gets 150 px, while
		// the other paddings are kept.
		holder.disclosureImage.setPadding((level + 1) * indentWidth,
				holder.disclosureImage.getPaddingTop(),
				holder.disclosureImage.getPaddingRight(),
				holder.disclosureImage.getPaddingBottom());
		holder.contentText.setText(node.getText());

		if (node.isExpandable() && !node.isExpanded()) {
			holder.disclosureImage.setImageResource(R.drawable.close);
			holder.disclosureImage.setVisibility(ImageView.VISIBLE);
		} else if (node.isExpandable() && node.isExpanded()) {
			holder.disclosureImage.setImageResource(R.drawable.open);
			holder.disclosureImage.setVisibility(ImageView.VISIBLE);
		} else if (!node.isExpandable()) {
			holder.disclosureImage.setImageResource(R.drawable.close);
			holder.disclosureImage.setVisibility(ImageView.INVISIBLE);
		}
		return convertView;
	}
}
