/*
 * Static bridge that lets other package classes clear a DatasourceConnectionInfo's handle or wrap
 * a native handle in one.
 */
package com.torrerio.data;

class DatasourceConnectionInfoHelper extends DatasourceConnectionInfo{
	public final static void release(DatasourceConnectionInfo info){
		clearHandle( info );
	}

	public final static DatasourceConnectionInfo fromHandle(long handle){
		return DatasourceConnectionInfo.createInstance(handle);
	}
}
