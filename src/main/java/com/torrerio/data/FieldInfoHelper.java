/*
 * Static bridge that wraps a native handle as a FieldInfo through createInstance.
 */
package com.torrerio.data;

class FieldInfoHelper extends FieldInfo{
	public final static FieldInfo fromHandle(long handle){
		return FieldInfo.createInstance( handle);
	}

}
