/*
 * Declares static native entry points for a layer collection. The first argument of each is the
 * collection's native handle. Results typed long are raw native object handles that callers wrap
 * themselves. Index-based calls take positions in the native collection's order.
 */
package com.torrerio.mapping;

class LayersNative {
	//获取指定的数据集信息
	public native static long jni_GetItemDatasetByIndex(long nativeObjHandle,int index);
	
	public native static long jni_AddLayer(long nativeObjHandle,long layerHandle,boolean isVisible);

	public native static long jni_InsertGroup(long nativeObjHandle, String displayName, int index);

	/**
	 * Takes two native handles in front of the collection handle, unlike the other add calls.
	 */
	public native static long jni_AddLayerWithTheme(long jniHandle, long datasetHandle, long nativeObjHandle, boolean isVisible);
	
	public native static boolean jni_AddLayerFromGroup(long nativeObjHandle, long pointerHandleFromGroup, int choice);

	public native static long jni_GetItemByIndex(long nativeObjHandle,int index);
	
	public native static int jni_GetCount(long nativeObjHandle);
	
	public native static long jni_Insert(long nativeObjHandle, long layerHandle, int index);
	
	public native static void jni_Clear(long nativeObjHandle);
	
	/**
	 * The flag is passed straight to native code, which decides whether the removed layer is also
	 * disposed.
	 */
	public native static boolean jni_Remove(long nativeObjHandle, long layerHandle, boolean disposeLayer);

	public native static int jni_RemoveByIndex(long nativeObjHandle, int index);

	public native static int jni_RemoveRange(long nativeObjHandle, int index, int count);

	public native static void jni_StopRenderMap(long nativeObjHandle);

	public native static boolean jni_MoveDown(long nativeObjHandle, int index);

	public native static boolean jni_MoveUp(long nativeObjHandle, int index);

	public native static boolean jni_MoveTo(long nativeObjHandle, int index, int newIndex);

	public native static boolean jni_MoveBottom(long nativeObjHandle, int index);

	public native static boolean jni_MoveToTop(long nativeObjHandle, int index);

	public native static int jni_IndexOf(long nativeObjHandle, String displayName);

	public native static boolean jni_Contains(long nativeObjHandle, String displayName);

}
