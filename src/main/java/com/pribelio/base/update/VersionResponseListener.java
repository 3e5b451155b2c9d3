/*
 * Parses the version-check reply, a JSON object whose version, info and url fields are each read
 * as strings, and either shows the update dialog or, if asked to, a toast saying the app is
 * current.
 */
package com.pribelio.base.update;

import com.android.volley.Response;
import com.pribelio.base.util.AppUtils;
import com.pribelio.base.util.StringUtils;
import com.pribelio.base.widget.ToastUtil;

import org.json.JSONObject;

class VersionResponseListener implements Response.Listener {
	final Updater updater;

	VersionResponseListener(Updater updater) {
		this.updater = updater;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		// An empty or null body ends the check silently, with no call to reportError.
		if(StringUtils.isEmpty(response)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			// The version must be an integer string; a missing field or a value such as "1.2"
			// throws and goes to reportError.
			int latestVersion = Integer.parseInt(json.getString("version"));

			String info = json.getString("info");
			// Stored before the comparison, so downloadUrl changes even when no update is offered.
			updater.downloadUrl = json.getString("url");

			// Compared with the installed version code: e.g. server "42" against installed 41
			// gives true and opens the dialog, and 42 against 42 gives false.
			boolean hasNewVersion = latestVersion > AppUtils
					.getVersionCode(updater.context);

			if (!hasNewVersion) {
				if (updater.showLatestToast) {
					ToastUtil.showToast(
							updater.context.getApplicationContext(),
							"已是最新版本");
				}
			} else {
				if (hasNewVersion) {
					updater.showUpdateDialog(info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			updater.reportError(e.toString());
		}
	}
}
