/*
 * Dialog button listener that only dismisses the dialog that was clicked, with no other effect.
 */
package com.selnevio.data;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
	final Frm_data owner;

	CloseDialogListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
