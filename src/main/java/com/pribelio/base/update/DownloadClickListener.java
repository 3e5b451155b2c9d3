/*
 * Positive-button handler for the update dialog: it dismisses the dialog, then starts the APK
 * download with the URL stored by the last version response.
 */
package com.pribelio.base.update;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final Updater updater;

	DownloadClickListener(Updater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updater.dialog.dismiss();
		updater.downloadApk();
	}
};
