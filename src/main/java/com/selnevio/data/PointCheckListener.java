/*
 * When the point radio becomes checked, shows the point feature list and sets currentType,
 * DrawState.mode and CoordinateEncoder.layerLabel to the point kind.
 */
package com.selnevio.data;

import android.widget.CompoundButton;

import com.selnevio.draw.DrawState;

class PointCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Frm_data owner;

	PointCheckListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The event also fires when the radio is unchecked; this check ignores that case.
		if (owner.pointRadio.isChecked()) {
			owner.showFeatureList("点");
			owner.currentType = DrawState.mode = 0; // the kind the map draws, too
			CoordinateEncoder.layerLabel = "点";
		}
	}
}
