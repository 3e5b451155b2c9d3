/*
 * Dialog button listener that removes the selected feature. currentType picks the table (0 point,
 * 1 line, 2 polygon), a delete statement for selectedId is passed to dbHelper.query, and the list
 * for that kind is shown again.
 */
package com.selnevio.data;

import android.content.DialogInterface;

class DeleteFeatureListener implements DialogInterface.OnClickListener {
	final Frm_data owner;

	DeleteFeatureListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other currentType value does nothing.
		switch (owner.currentType) {
		case 0:
			String delPoint = "delete from point where" + " _id='" + owner.selectedId + "'";
			owner.dbHelper.query(delPoint);
			owner.showFeatureList("点");
			break;
		case 1:
			String delLine = "delete from line where" + " _id='" + owner.selectedId + "'";
			owner.dbHelper.query(delLine);
			owner.showFeatureList("线");
			break;
		case 2:
			String delPolygon = "delete from polygon where" + " _id='" + owner.selectedId + "'";
			owner.dbHelper.query(delPolygon);
			owner.showFeatureList("面");
			break;
		}
	}
}
