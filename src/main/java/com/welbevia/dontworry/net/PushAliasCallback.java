/*
 * Receives the outcome of the JPush alias call made by PushBindResponseHandler; gotResult has an
 * empty body, so the outcome changes nothing.
 */
package com.welbevia.dontworry.net;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class PushAliasCallback implements TagAliasCallback {

	final PushBindResponseHandler	owner;

	PushAliasCallback(PushBindResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void gotResult(int arg0, String arg1, Set<String> arg2) {
	}
}
