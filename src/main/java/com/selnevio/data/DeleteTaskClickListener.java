/*
 * Asks for confirmation before deleting the current task; confirming runs
 * ConfirmDeleteTaskListener and cancelling only closes the dialog.
 */
package com.selnevio.data;

import android.app.AlertDialog;
import android.view.View;

class DeleteTaskClickListener implements View.OnClickListener {
	final Frm_data owner;

	DeleteTaskClickListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// No dialog is shown when the task spinner has no entries, so there is nothing to delete.
		if (owner.spinnerAdapter.getCount() > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(owner);
			builder.setMessage("确定要删除当前任务吗?");
			builder.setTitle("提示");

			builder.setPositiveButton("确认",
					new ConfirmDeleteTaskListener(this));

			builder.setNegativeButton("取消",
					new CancelDeleteTaskListener(this));

			builder.create().show();
		}
	}
}
