/*
 * Declares the native entry points for a map object that lives in native memory and is addressed
 * by a long handle. jni_New creates that object and returns its handle, jni_Delete frees it, and
 * every other method takes the handle as its first argument. Methods that return several numbers,
 * such as bounds, centers and converted points, fill an array the caller supplies instead of
 * returning a new one.
 */
package com.torrerio.mapping;

/**
 * Only static native methods, with no state of its own; calling any of them before the native
 * library is loaded throws UnsatisfiedLinkError.
 */
class MapNative {
    

	/**
	 * Returns the handle that all the other methods take; jni_Delete releases it.
	 */
	public static native long jni_New();
	public static native void jni_Delete(long handle);
	public static native long jni_RegisteAllEvents(long handle, Object obj);
	public static native boolean jni_Open(long handle, String name);
	public static native void jni_Close(long handle);
	public static native boolean jni_SetScale(long handle, double half);
	public static native double jni_GetScale(long handle);
	public static native void jni_SetMaxScale(long handle, double value);
	public static native void jni_SetMinScale(long handle, double value);
	public static native void jni_SetCenter(long handle, double x, double y);
	public static native void jni_SetViewBounds(long handle, double left, double bottom, double right, double top);
	/**
	 * The caller passes in the array and reads the four bounds out of it after the call.
	 */
	public static native void jni_GetViewBounds(long handle, double[] bounds);
	
	/**
	 * The width and height are pixel sizes for the view that the whole map must fit into.
	 */
	public static native boolean jni_ViewEntire(long handle,int width,int height);
    public static native void jni_SetFullScreenDrawModel(long handle,boolean isFull);
    public static native String jni_GetDescription(long handle);
    public static native void jni_SetAngle(long handle,double angle);
    public static native double jni_GetAngle(long handle);
    public static native long jni_GetLayersHandle(long handle);
    public static native long jni_GetTrackingLayer(long handle);
    public static native long jni_GetScreenLayer(long handle);
    public static native void jni_SetWorkspace(long handle, long workspace);
    public static native long jni_GetNetArithmetic(long handle);
    public static native boolean jni_IsFullScreenDrawModel(long handle);
    public static native double jni_GetMinScale(long handle);
    public static native double jni_GetMaxScale(long handle);
    /**
     * The center comes back through the caller's array, not as a return value.
     */
    public static native void jni_GetCenter(long handle, double[] center);
    public static native boolean jni_GetIsDynamicProjection(long handle);
    public static native void jni_SetIsDynamicProjection(long handle, boolean dynamicProjection);
    public static native double jni_GetMapDPI(long handle);
    public static native void jni_SetMapDPI(long handle, double dpi);
    public static native void jni_SetUseSystemDPI(long handle, boolean useSystemDPI);
    public static native boolean jni_IsUseSystemDPI(long handle);
    public static native boolean jni_GetIsViewBoundsLocked(long handle);
    public static native void jni_SetIsViewBoundsLocked(long handle, boolean viewBoundsLocked);
    public static native void jni_GetBounds(long handle, double[] bounds);
    public static native void jni_GetLockedViewBounds(long handle, double[] viewBounds);
    public static native void jni_GetUserEditBounds(long handle, double[] bounds);
    /**
     * The edges are passed in the order left, bottom, right, top, as in jni_SetViewBounds and
     * jni_SetLockedViewBounds.
     */
    public static native void jni_SetUserEditBounds(long handle, double left, double bottom, double right, double top);
    public static native void jni_SetLockedViewBounds(long handle, double left, double bottom, double right, double top);
    public static native void jni_SetBackgroundStyle(long handle, long backgroundStyle);
    public static native long jni_GetBackGroundStyle(long handle); 
    
    public static native String jni_GetName(long handle);
    public static native void jni_SetName(long handle, String name);
    public static native void jni_SetDescription(long handle, String description);
    public static native void jni_Pan(long handle, double dx, double dy);
    public static native void jni_Reset(long handle);
    public static native void jni_Zoom(long handle, double scale);

    public static native boolean jni_GetIsModified(long handle);
    public static native void jni_SetIsModified(long handle, boolean isModified);
    public static native void jni_SetModified(long handle, boolean modified);
    
    public static native boolean jni_GetIsPaintBackground(long handle);
    public static native void jni_SetIsPaintBackground(long handle, boolean value);
    
    public static native long jni_GetPrjCoordSys(long handle);
    public static native void jni_SetPrjCoordSys(long handle, long prjCoordSys);
	
	public static native boolean jni_GetIsSmoothingMode(long handle);
	public static native void jni_SetIsSmoothingMode(long handle, boolean isSmoothingMode);
	 
	/**
	 * The map coordinates of pixel x, y come back through the caller's point array.
	 */
	public static native void jni_PixelToMap(long handle, int x, int y, double scale, double[] point);
	/**
	 * The reverse of jni_PixelToMap: the pixel position comes back as integers in the caller's
	 * point array.
	 */
	public static native void jni_MapToPixel(long handle, double x, double y, double scale, int[] point);
	/**
	 * Takes parallel coordinate arrays x and y and writes pixel values into outx and outy; count
	 * gives how many entries to convert, so all four arrays need at least that many.
	 */
	public static native void jni_ConvertToPiexl(long handle,double[] x, double[] y, int[] outx, int[] outy, int count, double dpi);
	
	public static native String jni_GetUnoccupiedMapName(long handle,String mapName);
	public static native String jni_ToXML(long handle);
	/**
	 * isOverWrite is passed through with the name; the boolean result comes from the native side.
	 */
	public static native boolean jni_SaveAs(long handle, String name, boolean isOverWrite);
	
	public static native void jni_SetImageSize(long handle, int width, int height);
	public static native void jni_StopRenderMap(long handle);
}
