package com.pribelio.base.holder;

import android.view.View;

/**
 * 视图容器：持有一行（或一块）视图，并把自己放进视图的 tag，供列表复用
 */
public class BaseEmptyView {

	public View view;
	public View itemView;
	public View rootView;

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

	/**
	 * 适配器交来的位置、数据与展开状态：没有视图读取它们，不保存
	 */
	public void setPosition(int position, int childPosition) {
	}

	public void setPositions(int position, int childPosition) {
	}

	public void bind(int position, int childPosition) {
	}

	public void setData(Object group, Object child) {
	}

	public void setExpanded(boolean expanded) {
	}
}
