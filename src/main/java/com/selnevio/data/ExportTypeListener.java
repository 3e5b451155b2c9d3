/*
 * Stores the tapped position of the export-format list in owner.exportFormat as 0 or 1; any other
 * position leaves the previous value.
 */
package com.selnevio.data;

import android.content.DialogInterface;

class ExportTypeListener implements DialogInterface.OnClickListener {
	final Frm_data owner;

	ExportTypeListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			owner.exportFormat = 0;
			break;
		case 1:
			owner.exportFormat = 1;
			break;
		}
	}
}
