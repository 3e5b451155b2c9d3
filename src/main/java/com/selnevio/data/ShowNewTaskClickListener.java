/*
 * Switches to the new-task form by showing its layout and hiding the task layout;
 * CloseNewTaskClickListener reverses this.
 */
package com.selnevio.data;

import android.view.View;

class ShowNewTaskClickListener implements View.OnClickListener {
	final Frm_data owner;

	ShowNewTaskClickListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.newTaskLayout.setVisibility(View.VISIBLE);
		owner.taskLayout.setVisibility(View.GONE);
	}
}
