/*
 * Opens the editor screen that matches a selected table item's type. It first records that item on
 * the DataActivity as currentEditor, then starts the screen for a result with request code 0 and
 * passes type, value and title extras.
 */
package com.selnevio.data;

import android.content.Intent;

import com.selnevio.thjd.shuili.EditTextActivity;
import com.selnevio.thjd.shuili.ListSelectActivity;
import com.pribelio.table.ImageItem;
import com.pribelio.table.TableData;
import com.pribelio.table.TableItem;
import com.pribelio.table.TableItemSelectListener;
import com.pribelio.table.TextItem;

/**
 * 编辑事件监听器
 */
class EditLauncher implements TableItemSelectListener {
  final DataActivity activity;

  EditLauncher(DataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(TableItem item) {
    activity.currentEditor = item;
    String serializedValue = "";
    Intent intent = null;
    switch (item.getType()) {
    case 1: // 写操作
    case 11: // 只读
      // Types 1 and 11 must be TextItem instances, and their current text is sent as the value.
      // Types 2 and 31 open the same editor with an empty value.
      serializedValue = ((TextItem) item).getName();
      intent = new Intent(activity, EditTextActivity.class);
      break;
    case 2: // 默认值密码
      intent = new Intent(activity, EditTextActivity.class);
      break;
    case 3: // listview
      // Type 3 must be an ImageItem. Its list name is passed to ListSelectActivity as the "name"
      // extra.
      String name = ((ImageItem) item).getListName();
      intent = new Intent(activity, ListSelectActivity.class);
      intent.putExtra("name", name);
      break;
    case 5: // 导航
      // Navigation makes the item the current TableData node and opens another DataActivity.
      TableData.setCurrent(item);
      intent = new Intent(activity, DataActivity.class);
      break;
    case 31:
      intent = new Intent(activity, EditTextActivity.class);
      serializedValue = "";
      break;
    case 4:
      break;
    }
    // A type without an editor (4, or one with no case) opens nothing.
    if (intent == null) {
      return;
    }
    intent.putExtra("type", item.getType());
    intent.putExtra("value", serializedValue);
    intent.putExtra("title", item.getLabel());
    activity.startActivityForResult(intent, 0);
  }
}
