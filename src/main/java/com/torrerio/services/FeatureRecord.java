/*
 * Maps field metadata to attribute values for one query result row, and carries that row's
 * geometry beside the table entries.
 */
package com.torrerio.services;

import com.torrerio.data.FieldInfo;
import com.torrerio.data.Geometry;

import java.util.Hashtable;

/*
 * 单条查询记录的信息类
 * 
 */
class FeatureRecord extends Hashtable<FieldInfo, Object> {

	Geometry geometry = null;

	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	public Geometry getGeometry() {
		return this.geometry;
	}

	@Override
	public synchronized boolean equals(Object obj) {
		if (!(obj instanceof FeatureRecord)) {
			return false;
		}
		Geometry temp = ((FeatureRecord) obj).getGeometry();
		// Two records are equal only when their map entries match and their geometries are both
		// null or equal by Geometry.equals.
		boolean isGeometryEqual = temp == null ? this.geometry == null : temp.equals(this.geometry);
		return super.equals(obj) && isGeometryEqual;
	}

}
