// The GIS SDK's handle accessor.
package com.torrerio.data;

/**
 * Reads the engine handle of an SDK object (0 = disposed or none).
 */
public class InternalHandle {
	public static long getHandle(Object object) {
		if (object instanceof InternalHandleDisposable) {
			return InternalHandleDisposable.handleOf((InternalHandleDisposable) object);
		}
		if (object instanceof Enum) {
			return Enum.internalGetUGCValue((Enum) object);
		}
		return 0;
	}

	/** Points an SDK object at an engine handle (used by the mapping part's factories). */
	public static void setHandle(Object object, long handle, boolean disposable) {
		((InternalHandleDisposable) object).setHandle(handle, disposable);
	}

	/** Sets whether disposing the object releases its engine handle. */
	public static void setIsDisposable(Object object, boolean disposable) {
		InternalHandleDisposable o = (InternalHandleDisposable) object;
		o.setHandle(o.getHandle(), disposable);
	}
}
