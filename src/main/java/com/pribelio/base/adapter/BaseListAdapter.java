/*
 * Adapts a ListDataLoader to an Android list view. Row counts and items come straight from the
 * loader, and each row is drawn by a holder that subclasses create and bind. When it is built, the
 * adapter registers itself as the loader's only listener. As a result, refresh runs the loader,
 * and the loader's onComplete or onError callback redraws the list through notifyDataSetChanged.
 * Row views are recycled by keeping their holder in the view's tag.
 */
package com.pribelio.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pribelio.base.api.ItemFilter;
import com.pribelio.base.request.ListDataLoader;
import com.pribelio.base.request.RequestConfig;
import com.pribelio.base.request.RequestListener;
import com.pribelio.base.holder.BaseEmptyView;

import java.util.List;

/**
 * 列表适配器基类
 */

public abstract class BaseListAdapter extends BaseAdapter implements RequestListener {

	protected ListDataLoader dataLoader;
	/**
	 * 上下文
	 */
	public Context context;

	/**
	 * 创建视图容器
	 */
	protected abstract BaseEmptyView createViewHolder();

	/**
	 * 绑定视图容器
	 * 
	 * @param viewHolder
	 *            视图容器
	 * @param item
	 *            数据项
	 */
	protected abstract void bindViewHolder(BaseEmptyView viewHolder, Object item);

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param dataLoader
	 *            数据加载器
	 */
	public BaseListAdapter(Context context, ListDataLoader dataLoader) {
		this.dataLoader = dataLoader;
		this.context = context;
		// Clears any listeners already on the loader, so this adapter is the only one notified.
		// Calling setDataListener later with another listener stops this adapter from redrawing on
		// completion or error.
		this.setDataListener(this);
	}

	/**
	 * 数量
	 */
	public int getCount() {
		return dataLoader.getItemCount();
	}

	/**
	 * 获取子项
	 */
	public Object getItem(int position) {
		return dataLoader.getItem(position);
	}

	/**
	 * 获取子项ID
	 */
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	/**
	 * 获取视图
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseEmptyView viewHolder;

		// Reuses the holder kept in a recycled view's tag. A new view, or a view tagged with
		// anything else, gets a fresh holder from the subclass.
		if (convertView == null || convertView.getTag() == null
				|| !(convertView.getTag() instanceof BaseEmptyView)) {
			viewHolder = createViewHolder();
		} else {
			viewHolder = (BaseEmptyView) convertView.getTag();
		}

		// A flat list has no child index, so 0 fills that slot.
		viewHolder.setPosition(position, 0);

		Object item = getItem(position);

		viewHolder.setData(item, null);
		bindViewHolder(viewHolder, item);

		return viewHolder.getView();
	}

	/**
	 * 设置过滤项
	 * 
	 * @param filter
	 *            过滤项
	 */
	public void setFilter(ItemFilter filter) {
		dataLoader.setRequestContext(filter);
	}

	/**
	 * 设置请求配置
	 * 
	 * @param config
	 *            请求配置
	 */
	public void setConfig(RequestConfig config) {
		dataLoader.setConfig(config);
	}

	/**
	 * 设置数据监听器
	 * 
	 * @param listener
	 *            监听器
	 */
	public void setDataListener(RequestListener listener) {
		dataLoader.clearListeners();
		dataLoader.addListener(listener);
	}

	/**
	 * 请求出错
	 */
	@Override
	public void onError(Throwable throwable) {
		notifyDataSetChanged();
	}

	/**
	 * 刷新
	 */
	public void refresh() {
		dataLoader.execute();
	}

	/**
	 * 填充数据
	 * 
	 * @param data
	 *            数据
	 */
	public void setData(List data) {
		dataLoader.setData(data);
	}

	/**
	 * 请求完成
	 */
	@Override
	public void onComplete() {
		notifyDataSetChanged();
	}

	/**
	 * 清空
	 */
	public void clear() {
		dataLoader.setData(null);
	}

	/**
	 * 获取数据
	 */
	public Object getData() {
		return dataLoader.getData();
	}
}
