/*
 * Negative-button handler for the update dialog; it only dismisses it, and Updater keeps the
 * dialog for reuse.
 */
package com.pribelio.base.update;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final Updater updater;

	CancelClickListener(Updater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updater.dialog.dismiss();
	}
};
