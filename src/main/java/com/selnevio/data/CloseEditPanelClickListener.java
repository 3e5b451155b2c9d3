/*
 * Closes the feature edit panel by showing the task layout again and hiding the edit layout,
 * without saving anything.
 */
package com.selnevio.data;

import android.view.View;

class CloseEditPanelClickListener implements View.OnClickListener {
	final Frm_data owner;

	CloseEditPanelClickListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.taskLayout.setVisibility(View.VISIBLE);
		owner.editDataLayout.setVisibility(View.GONE);
	}
}
