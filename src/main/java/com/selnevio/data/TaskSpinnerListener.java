package com.selnevio.data;

import android.view.View;
import android.widget.AdapterView;

class TaskSpinnerListener implements AdapterView.OnItemSelectedListener {
	final Frm_data owner;

	TaskSpinnerListener(Frm_data  owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Stores the selected task name in CoordinateEncoder.taskName, which task deletion and CSV
		// file names read. Then reloads the list for the checked layer radio.
		CoordinateEncoder.taskName = owner.taskSpinner.getSelectedItem()
				.toString();
		if (owner.pointRadio.isChecked()) {
			owner.showFeatureList("点");
		} else if (owner.lineRadio.isChecked()) {
			owner.showFeatureList("线");
		} else if (owner.polygonRadio.isChecked()) {
			owner.showFeatureList("面");
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
