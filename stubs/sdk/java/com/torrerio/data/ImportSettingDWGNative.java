// Stand-in for the GIS SDK's native DWG import setting (the engine is not available here): plain Java.
package com.torrerio.data;

class ImportSettingDWGNative {
	static long jni_New() {
		return InternalHandleDisposable.newHandle();
	}
}
