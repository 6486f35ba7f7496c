// Stand-in for the GIS SDK's CoordSysTransParameter (the SDK itself is not available here): no datum shift.
package com.torrerio.data;

public class CoordSysTransParameter {
	public CoordSysTransParameter() {
	}
}
