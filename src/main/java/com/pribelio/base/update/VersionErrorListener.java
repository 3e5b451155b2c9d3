package com.pribelio.base.update;

import com.a.a.ab;
import com.a.a.v;
import com.pribelio.base.log.Logger;

class VersionErrorListener implements v {
	final Updater updater;

	VersionErrorListener(Updater updater) {
		this.updater = updater;
	}

	@Override
	public void a(ab error) {
		Logger.error("Updater", error.toString());
		this.updater.reportError(error.toString());
	}
}
