/*
 * Handles the DataActivity's title-bar actions. The right button saves the feature of the
 * activity's featureType, the back button returns OK and closes, and the left button does nothing.
 */
package com.selnevio.data;

import android.app.Activity;
import android.widget.Toast;

import com.selnevio.map.EditCache;
import com.selnevio.thjd.shuili.TitleActions;
import com.pribelio.table.TableData;

/**
 * 保存要素Listener
 */
class SaveListener implements TitleActions {
  final DataActivity activity;

  SaveListener(DataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRightClick() {
    // Any exception from a save is caught and dropped without a toast, leaving the activity open.
    try {
      Boolean saved = false;
      // 0, 1 and 2 select point, line and polygon saves, and any other featureType does nothing.
      // On success the reload flag is set, cached edit items are cleared and the activity closes.
      // On failure it stays open with a failure toast.
      switch (activity.featureType) {
      case 0:
        saved = activity.savePoint();
        if (saved) {
          TableData.needReload = true; // 标记重新加载要素
          Toast.makeText(activity.context, "保存成功", Toast.LENGTH_SHORT).show();
          if (EditCache.items != null) {
            EditCache.items.clear();
          }
          activity.finish();
        } else {
          Toast.makeText(activity.context, "保存失败", Toast.LENGTH_SHORT).show();
        }
        break;
      case 1:
        saved = activity.saveLine();
        if (saved) {
          TableData.needReload = true; // 标记重新加载要素
          Toast.makeText(activity.context, "保存成功", Toast.LENGTH_SHORT).show();
          if (EditCache.items != null) {
            EditCache.items.clear();
          }
          activity.finish();
        } else {
          Toast.makeText(activity.context, "保存失败", Toast.LENGTH_SHORT).show();
        }
        break;
      case 2:
        saved = activity.savePolygon();
        if (saved) {
          TableData.needReload = true; // 标记重新加载要素
          Toast.makeText(activity.context, "保存成功", Toast.LENGTH_SHORT).show();
          if (EditCache.items != null) {
            EditCache.items.clear();
          }
          activity.finish();
        } else {
          Toast.makeText(activity.context, "保存失败", Toast.LENGTH_SHORT).show();
        }
        break;
      }
    } catch (Exception e) {

    }

  }

  @Override
  public void onLeftClick() {

  }

  @Override
  public void onBackClick() {
    // The caller sees an OK result with no data.
    activity.setResult(Activity.RESULT_OK, null); // 返回
    activity.finish();
  }

}
