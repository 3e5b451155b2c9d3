/*
 * Updates offline map download progress from broadcasts. On an action_download_update intent it
 * finds the city with the sent id among OfflineMapFragment's groups or their children, sets its
 * ratio and DOWNLOADING state, then refreshes owner.adapter, which setDownloadService creates.
 */
package com.pribelio.community.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pribelio.community.entity.CityItem;
import com.pribelio.community.entity.DownloadState;

import java.util.List;

class DownloadStateReceiver extends BroadcastReceiver {
    final OfflineMapFragment owner;
    /**
     * Ratio of the last update that caused a refresh. A single value serves all cities, so the
     * 5-point gap is measured against whichever city refreshed last.
     */
    private int lastRatio = 0;

    DownloadStateReceiver(OfflineMapFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action_download_update".equals(intent.getAction())) {
            // The int under extra_data_state is compared against city ids; a missing extra gives
            // 0.
            int cityId = intent.getIntExtra("extra_data_state", 0);
            int ratio = intent.getIntExtra("extra_data_ratio", 0);
            // Refresh only at start, at completion, or after more than 5 points of progress
            if (ratio == 0 || ratio == 100 || Math.abs(this.lastRatio - ratio) > 5) {
                boolean found = false;
                for (CityItem cityItem : (List<CityItem>) owner.groups) {
                    // After a match, this check ends the outer loop on its next pass, because the
                    // inner break only leaves the child loop.
                    if (found) {
                        break;
                    } else if (cityItem.getId() == cityId) {
                        cityItem.setRatio(ratio);
                        cityItem.setState(DownloadState.DOWNLOADING);
                        found = true;
                    } else {
                        List<CityItem> children = cityItem.getChildren();
                        if (children != null) {
                            for (CityItem child : children) {
                                if (child.getId() == cityId) {
                                    child.setRatio(ratio);
                                    child.setState(DownloadState.DOWNLOADING);
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // The refresh and the lastRatio update happen even when no city matched. Example:
                // after 40, an update of 46 refreshes but 44 is skipped.
                this.owner.adapter.notifyDataSetChanged();
                this.lastRatio = ratio;
            }
        }
    }
}
