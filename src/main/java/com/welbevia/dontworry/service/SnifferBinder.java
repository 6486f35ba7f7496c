/*
 * Binder returned from SnifferService.onBind; clients call getService to reach the running
 * service.
 */
package com.welbevia.dontworry.service;

import android.os.Binder;

public class SnifferBinder extends Binder {
	final SnifferService service;

	public SnifferBinder(SnifferService service) {
		this.service = service;
	}

	public SnifferService getService() {
		return service;
	}
}
