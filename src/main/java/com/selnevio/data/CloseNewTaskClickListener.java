/*
 * Cancels task creation by showing the task layout and hiding the new-task layout; text typed into
 * the fields is kept.
 */
package com.selnevio.data;

import android.view.View;

class CloseNewTaskClickListener implements View.OnClickListener {
	final Frm_data owner;

	CloseNewTaskClickListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.taskLayout.setVisibility(View.VISIBLE);
		owner.newTaskLayout.setVisibility(View.GONE);
	}
}
