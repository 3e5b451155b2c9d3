/*
 * Negative button of the delete-task confirmation dialog; it only dismisses the dialog, leaving
 * the task and its features untouched.
 */
package com.selnevio.data;

import android.content.DialogInterface;

class CancelDeleteTaskListener implements DialogInterface.OnClickListener {
	final DeleteTaskClickListener owner;

	CancelDeleteTaskListener(DeleteTaskClickListener  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
