package com.selnevio.thjd.shuili;

import android.widget.CompoundButton;

class AutoCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Myset myset;

	AutoCheckListener(Myset myset) {
		this.myset = myset;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Mirrors the box state into the global AppConfig.defaultTakePoint. Nothing is persisted here.
		AppConfig.defaultTakePoint = isChecked;
	}
}
