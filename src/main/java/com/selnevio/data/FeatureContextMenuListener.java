/*
 * Builds the long-press menu for a feature entry with three items: ids 0, 1 and 2 are show on map,
 * rename and delete.
 */
package com.selnevio.data;

import android.view.ContextMenu;
import android.view.View;

class FeatureContextMenuListener implements View.OnCreateContextMenuListener {
	final Frm_data owner;

	FeatureContextMenuListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo info) {
		menu.add(0, 0, 0, "地图显示");
		menu.add(0, 1, 0, "修改名称");
		menu.add(0, 2, 0, "删除数据");
	}
}
