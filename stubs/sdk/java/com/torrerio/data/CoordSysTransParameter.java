// Stand-in for the GIS SDK's CoordSysTransParameter (it stands for the native engine, which is not available here): no datum shift.
package com.torrerio.data;

public class CoordSysTransParameter {
	public CoordSysTransParameter() {
	}
}
