/*
 * When the line radio becomes checked, shows the line feature list and sets currentType,
 * DrawState.mode and CoordinateEncoder.layerLabel to the line kind.
 */
package com.selnevio.data;

import android.widget.CompoundButton;

import com.selnevio.draw.DrawState;

class LineCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Frm_data owner;

	LineCheckListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The event also fires when the radio is unchecked; this check ignores that case.
		if (owner.lineRadio.isChecked()) {
			owner.showFeatureList("线");
			owner.currentType = DrawState.mode = 1; // the kind the map draws, too
			CoordinateEncoder.layerLabel = "线";
		}
	}
}
