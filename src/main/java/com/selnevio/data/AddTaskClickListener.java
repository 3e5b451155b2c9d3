/*
 * Handles the add-task button by reading the name and author fields. It rejects a name that
 * already has a row in the task table, or any empty field, and otherwise inserts a task row
 * stamped with the current time and returns to the task list.
 */
package com.selnevio.data;

import android.view.View;
import android.widget.Toast;

class AddTaskClickListener implements View.OnClickListener {
	final Frm_data owner;

	AddTaskClickListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String name = owner.nameEdit.getText().toString();
		String author = owner.authorEdit.getText().toString();

		// Single quotes in the name are doubled so the SQL literal stays closed; for example it's
		// becomes it''s.
		String query = "select * from task where" + " name='" + name.replace("'", "''") + "'";
		if (owner.hasRecord(query)) {
			Toast.makeText(owner.context, "此任务名称已存在，请重新输入!",
					500).show();
		} else if (name.equalsIgnoreCase("") || author.equalsIgnoreCase("")) {
			Toast.makeText(owner.context, "任务填写不完整，请重试", 1000).show();
		} else {
			MetaRecord record = new MetaRecord(-1, name, author,
					GeoUtils.currentTimeString(), "");
			owner.dbHelper.insert("task", record.toContentValues());

			Toast.makeText(owner.context, "添加成功", 1000).show();

			owner.nameEdit.setText("");
			owner.authorEdit.setText("");

			// The task list is reloaded before the panels are switched, so the list shown includes
			// the new row.
			owner.loadTasks();
			owner.taskLayout.setVisibility(View.VISIBLE);
			owner.newTaskLayout.setVisibility(View.GONE);
		}
	}
}
