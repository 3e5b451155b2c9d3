/*
 * Opens the export dialog, building a new dialog from the owner's stored builder on each click.
 */
package com.selnevio.data;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final Frm_data owner;

	ShowDialogClickListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.exportDialog.create().show();
	}
}
