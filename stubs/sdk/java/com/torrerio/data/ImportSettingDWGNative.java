// Stand-in for the GIS SDK's native DWG import setting (it stands for the native engine, which is not available here): plain Java.
package com.torrerio.data;

class ImportSettingDWGNative {
	private static final ImportSettingNatives engine = new ImportSettingNatives("DWG");

	static long jni_New() {
		return engine.create();
	}

	static void jni_SetSpatialIndex(long handle, long spatialIndex) {
		engine.setSpatialIndex(handle, spatialIndex);
	}

	static void jni_Delete(long handle) {
		engine.delete(handle);
	}
}
