/*
 * Wraps a native DWG import-setting object held by its handle. The constructor creates the native
 * object, pushes a null spatial index and then applies the default through the parent's
 * initializer. setSpatialIndex hands native code the value's handle, and dispose deletes the
 * native object and zeroes the handle.
 */
package com.torrerio.data;

import com.torrerio.mapping.MappingResources;

class DWGImportSetting extends NativeObject {

    private SpatialIndexType spatialIndex;

    public DWGImportSetting() {
        setHandle(ImportSettingDWGNative.jni_New(), true);
        setSpatialIndex(null);
        super.initSpatialIndex(DefaultValues.SPATIAL_INDEX);
    }

    public void setSpatialIndex(SpatialIndexType value) {
        if (getHandle() == 0L) {
            String message = MappingResources.getMessage("setSpatialIndex(SpatialIndexType value)", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalArgumentException(message);
        }

        long args0 = 0L;
        // A null value is sent to native code as handle 0.
        if (value != null) {
            args0 = InternalHandle.getHandle(value);
        }

        ImportSettingDWGNative.jni_SetSpatialIndex(getHandle(), args0);
        spatialIndex = null;
    }

    @Override
    public void dispose() {
        if (getIsDisposable() == false) {
            String message = MappingResources.getMessage("dispose()", "Handle_UndisposableObject", "data_resources");
            throw new UnsupportedOperationException(message);
        }

        if (getHandle() != 0L) {
            ImportSettingDWGNative.jni_Delete(getHandle());
            // The handle is zeroed before clearing, so a second dispose skips the native delete.
            setHandle(0);
            clearHandle();
        }
    }
}
