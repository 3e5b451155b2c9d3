/*
 * Returned from OfflineMapDownService.onBind so that clients in the same process can reach the
 * service through getService().
 */
package com.pribelio.community.service;

import android.os.Binder;

public class LocalBinder extends Binder {

	final OfflineMapDownService service;

	public LocalBinder(OfflineMapDownService service) {
		this.service = service;
	}

	public OfflineMapDownService getService() {
		return service;
	}
}
