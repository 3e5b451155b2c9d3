/*
 * Row holder for an offline map entry that turns a button tap into a download-service call. A
 * finished city, with a ratio of 100 or more, is removed only when its button shows the delete
 * label, and a toast reports whether that worked. Any other city is paused if it is downloading,
 * and otherwise marked PAUSE and started. Each branch that calls the service then calls
 * notifyDataSetChanged so labels are rebuilt from the new state.
 */
package com.pribelio.community.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pribelio.base.holder.BaseEmptyView;
import com.pribelio.community.R;
import com.pribelio.community.entity.DownloadState;
import com.pribelio.community.entity.CityItem;

class OfflineMapViewHolder extends BaseEmptyView implements View.OnClickListener {
	
	final OfflineMapAdapter adapter;
	public TextView nameView;
	public TextView sizeView;
	public Button actionButton;
	/**
	 * Set only by bindMapWithState, the same place the click listener is attached, so it is
	 * present whenever onClick runs.
	 */
	public CityItem map;
	public OfflineMapViewHolder(OfflineMapAdapter adapter){
		super(View.inflate(adapter.context,R.layout.offline_map_item, null));
		this.adapter = adapter;
		nameView = (TextView)view.findViewById(R.id.offline_map_txt_name);	
		sizeView = (TextView)view.findViewById(R.id.offline_map_txt_size);
		actionButton = (Button)view.findViewById(R.id.offline_map_btn_down);
	}
	@Override
	public void onClick(View v) {
		if (map.getRatio() >= 100) {
			// A finished row with any other label returns without a service call or refresh.
			if (actionButton.getText().toString().equalsIgnoreCase("删除")) {
				boolean removed = adapter.downService.removeCity(map.getId());
				if (removed) {
					Toast.makeText(adapter.context, "删除成功", Toast.LENGTH_SHORT).show();
					// After a successful removal, ratio 0 makes the next bind show the download
					// label again.
					map.setRatio(0);
					map.setState(DownloadState.NO_STATUS);
				} else {
					Toast.makeText(adapter.context, "删除失败", Toast.LENGTH_SHORT).show();
				}
				adapter.notifyDataSetChanged();
			}
			return;
		}
		int cityid = map.getId();
		if (adapter.downService.isDownloading(cityid)) {
			// A running download goes back to NO_STATUS so that, once paused, the next bind shows
			// its percent rather than the waiting label.
			map.setState(DownloadState.NO_STATUS);
			adapter.downService.pauseDownload(cityid);
		} else {
			map.setState(DownloadState.PAUSE); //置下载城市状态为等待状态
			adapter.downService.startDownload(cityid);//启动下载
		}
		//更新下载任务的状态更新界面
		adapter.notifyDataSetChanged();
	}
}
