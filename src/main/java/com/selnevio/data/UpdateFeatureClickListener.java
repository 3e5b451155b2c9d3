/*
 * Saves the edit panel by passing the current feature type, the selected id and the text of the
 * name and mark fields to owner.updateFeature.
 */
package com.selnevio.data;

import android.view.View;

class UpdateFeatureClickListener implements View.OnClickListener {
	final Frm_data owner;

	UpdateFeatureClickListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.updateFeature(owner.currentType, owner.selectedId,
				owner.dataNameEdit.getText().toString(),
				owner.dataMarkEdit.getText().toString());
	}
}
