/*
 * Volley error callback for the version check: logs the error text under the Updater tag and
 * passes the same text to Updater.reportError.
 */
package com.pribelio.base.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pribelio.base.log.Logger;

class VersionErrorListener implements Response.ErrorListener {
	final Updater updater;

	VersionErrorListener(Updater updater) {
		this.updater = updater;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.error("Updater", error.toString());
		this.updater.reportError(error.toString());
	}
}
