/*
 * When the polygon radio becomes checked, shows the polygon feature list and sets currentType,
 * DrawState.mode and CoordinateEncoder.layerLabel to the polygon kind.
 */
package com.selnevio.data;

import android.widget.CompoundButton;

import com.selnevio.draw.DrawState;

class PolygonCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Frm_data owner;

	PolygonCheckListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The event also fires when the radio is unchecked; this check ignores that case.
		if (owner.polygonRadio.isChecked()) {
			owner.showFeatureList("面");
			owner.currentType = DrawState.mode = 2; // the kind the map draws, too
			CoordinateEncoder.layerLabel = "面";
		}
	}
}
