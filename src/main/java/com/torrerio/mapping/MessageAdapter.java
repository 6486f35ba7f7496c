// The GIS SDK's MessageAdapter: base of mapping
// objects that hold an engine handle and receive its messages.
package com.torrerio.mapping;

import com.torrerio.data.InternalHandle;
import com.torrerio.data.InternalHandleDisposable;

public abstract class MessageAdapter extends InternalHandleDisposable {
	@Override
	public void dispose() {
		clearHandle();
	}

	public static void setIsDisposable(Object object, boolean disposable) {
		InternalHandle.setIsDisposable(object, disposable);
	}
}
