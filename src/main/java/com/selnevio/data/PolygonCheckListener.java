package com.selnevio.data;

import android.widget.CompoundButton;

class PolygonCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Frm_data owner;

	PolygonCheckListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Acts only while the polygon radio is checked. Type 2 is what the delete and update
		// handlers use to pick the polygon table.
		if (owner.polygonRadio.isChecked()) {
			owner.showFeatureList("面");
			owner.currentType = 2;
			CoordinateEncoder.pointLabel = "面";
		}
	}
}
