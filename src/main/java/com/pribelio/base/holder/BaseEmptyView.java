package com.pribelio.base.holder;

import android.view.View;

/**
 * 视图容器：持有一行（或一块）视图，并把自己放进视图的 tag，供列表复用
 */
public class BaseEmptyView {

	public View view;
	public View itemView;
	public View rootView;

	protected int position;
	protected int childPosition;
	protected Object group;
	protected Object child;
	protected boolean expanded;

	public BaseEmptyView(View view) {
		this.view = view;
		this.itemView = view;
		this.rootView = view;
		if (view != null) {
			view.setTag(this);
		}
	}

	public View getView() {
		return view;
	}

	public View getItemView() {
		return getView();
	}

	public void setPosition(int position, int childPosition) {
		this.position = position;
		this.childPosition = childPosition;
	}

	public void setPositions(int position, int childPosition) {
		setPosition(position, childPosition);
	}

	public void bind(int position, int childPosition) {
		setPosition(position, childPosition);
	}

	public void setData(Object group, Object child) {
		this.group = group;
		this.child = child;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
