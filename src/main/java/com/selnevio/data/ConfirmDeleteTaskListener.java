/*
 * Positive button of the delete-task dialog. It removes the task row named by
 * CoordinateEncoder.taskName and every point, line and polygon row whose task column holds that
 * name, then reloads the task list.
 */
package com.selnevio.data;

import android.content.DialogInterface;

class ConfirmDeleteTaskListener implements DialogInterface.OnClickListener {
	final DeleteTaskClickListener owner;

	ConfirmDeleteTaskListener(DeleteTaskClickListener  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 任务名作为参数绑定，名称中含引号时也能正确删除
		String[] taskArgs = new String[] { CoordinateEncoder.taskName };
		owner.owner.dbHelper.delete("task", "name=?", taskArgs);

		owner.owner.dbHelper.delete("point", "task=?", taskArgs);

		owner.owner.dbHelper.delete("line", "task=?", taskArgs);

		owner.owner.dbHelper.delete("polygon", "task=?", taskArgs);

		owner.owner.loadTasks();
	}
}
