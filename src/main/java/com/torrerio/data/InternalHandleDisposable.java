// The GIS SDK's handle-holding base class.
package com.torrerio.data;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds the engine handle of an object and whether this wrapper owns (may dispose) it.
 * A handle of 0 means the object has been disposed.
 */
public abstract class InternalHandleDisposable {
	private static final AtomicLong handles = new AtomicLong(1000000);

	private long handle = 0;
	private boolean disposable = true;

	/** A new non-zero handle for a stand-in object that has no engine behind it. */
	protected static long newHandle() {
		return handles.incrementAndGet();
	}

	protected void setHandle(long handle, boolean disposable) {
		this.handle = handle;
		this.disposable = disposable;
	}

	protected long getHandle() {
		return handle;
	}

	protected boolean getIsDisposable() {
		return disposable;
	}

	protected void clearHandle() {
		handle = 0;
	}

	public abstract void dispose();

	static long handleOf(InternalHandleDisposable object) {
		return object.handle;
	}
}
