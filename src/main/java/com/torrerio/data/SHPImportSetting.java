/*
 * Wraps a native SHP import-setting object by handle. The constructor creates it, applies the
 * default spatial index and only then sends a null spatial index to native code. dispose deletes
 * the native object when the handle is non-zero and then calls clearHandle.
 */
package com.torrerio.data;

import com.torrerio.mapping.MappingResources;

class SHPImportSetting extends NativeObject {

    private SpatialIndexType spatialIndex;

    public SHPImportSetting() {
        setHandle(ImportSettingSHPNative.jni_New(), true);
        // Here the default is applied before the null index is sent, the reverse of the DWG and
        // DXF settings.
        super.initSpatialIndex(DefaultValues.SPATIAL_INDEX);
        setSpatialIndex(null);
    }

    public void setSpatialIndex(SpatialIndexType value) {
        if (getHandle() == 0L) {
            String message = MappingResources.getMessage("setSpatialIndex(SpatialIndexInfo value)", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalArgumentException(message);
        }

        long args0 = 0L;
        if (value != null) {
            args0 = InternalHandle.getHandle(value);
        }

        ImportSettingSHPNative.jni_SetSpatialIndex(getHandle(), args0);
        spatialIndex = null;
    }

    @Override
    public void dispose() {
        if (getIsDisposable() == false) {
            String message = MappingResources.getMessage("dispose()", "Handle_UndisposableObject", "data_resources");
            throw new UnsupportedOperationException(message);
        }

        if (getHandle() != 0L) {
            ImportSettingSHPNative.jni_Delete(getHandle());

            clearHandle();
        }
    }

    /**
     * This override only delegates to the parent's clearHandle.
     */
    @Override
    protected void clearHandle() {
        super.clearHandle();
    }
}
