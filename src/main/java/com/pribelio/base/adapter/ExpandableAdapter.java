/*
 * Base for expandable lists whose groups are held in a List. Subclasses create and bind the group
 * and child holders, and they also supply the child count and child lookup that the platform
 * interface requires. Views are recycled by keeping the holder in the view's tag. Each holder
 * receives its positions or expanded state and its data before the subclass bind runs. Group and
 * child ids are plain positions.
 */
package com.pribelio.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.pribelio.base.holder.BaseEmptyView;

import java.util.List;

/**
 * 扩展适配器
 */
public abstract class ExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Group items by position. This must not be null, because getGroupCount reads its size
	 * directly.
	 */
	protected List data;
	/**
	 * 上下文
	 */
	public Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param data
	 *            组数据
	 */
	public ExpandableAdapter(Context context, List data) {
		this.data = data;
		this.context = context;
	}

	/**
	 * 创建组视图容器
	 */
	protected abstract BaseEmptyView createGroupViewHolder();

	/**
	 * 创建子视图容器
	 */
	protected abstract BaseEmptyView createChildViewHolder();

	/**
	 * 绑定子视图
	 * 
	 * @param viewHolder
	 *            视图容器
	 * @param group
	 *            组项
	 * @param child
	 *            子项
	 */
	protected abstract void bindChildView(BaseEmptyView viewHolder,
			Object group, Object child);

	/**
	 * 绑定组视图
	 * 
	 * @param viewHolder
	 *            视图容器
	 * @param group
	 *            组项
	 */
	protected abstract void bindGroupView(BaseEmptyView viewHolder, Object group);

	/**
	 * 获取子项ID
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * 获取子项视图
	 */
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		BaseEmptyView viewHolder;

		if (convertView == null || !(convertView.getTag() instanceof BaseEmptyView)) {
			viewHolder = createChildViewHolder();
		} else {
			viewHolder = (BaseEmptyView) convertView.getTag();
		}

		viewHolder.setPosition(groupPosition, childPosition);

		Object group = getGroup(groupPosition);
		Object child = getChild(groupPosition, childPosition);
		
		// A child holder receives the group and the child together, while a group row receives
		// null as its second value.
		viewHolder.setData(getGroup(groupPosition), child);
		bindChildView(viewHolder, group, child);

		return viewHolder.getView();
	}

	/**
	 * 获取组项
	 */
	public Object getGroup(int groupPosition) {
		Object group = null;
		try {
			// An index outside the list, such as 4 in a list of three groups, throws here. The
			// stack trace is printed and null is returned, so binders may receive a null group.
			group = data.get(groupPosition);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return group;
	}

	/**
	 * 获取组项数
	 */
	public int getGroupCount() {
		return data.size();
	}

	/**
	 * 获取组项ID
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 获取组项视图
	 */
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		BaseEmptyView viewHolder;

		if (convertView == null || convertView.getTag() == null
				|| !(convertView.getTag() instanceof BaseEmptyView)) {
			viewHolder = createGroupViewHolder();
		} else {
			viewHolder = (BaseEmptyView) convertView.getTag();
		}

		// Group rows record only the expanded flag and no position, unlike child rows.
		viewHolder.setExpanded(isExpanded);

		Object group = getGroup(groupPosition);

		viewHolder.setData(group, null);
		bindGroupView(viewHolder, group);

		return viewHolder.getView();
	}

	/**
	 * 是否具有稳定ID
	 */
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * 是否能选择子项
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
