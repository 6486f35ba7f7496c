/*
 * Map marker for a cluster of points, created by Polymerizer with one location and a text label
 * that holds the cluster's member count.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.GeoPoint;
import com.torrerio.data.Geometry;
import com.torrerio.data.Point2D;

class DynamicPolymerizer extends DynamicElement
{	
	/**
	 * Polymerizer.getElements2 sets this to the decimal count of points in the cluster, such as
	 * "3".
	 */
	private String label;
	
    public DynamicPolymerizer()
    {
    	mType = ElementType.Polymerizer;
    }
    public void setLabel(String label)
    {
    	this.label = label;
    }
    public String getLabel()
    {
    	return label;
    }
    @Override
	public boolean fromGeometry(Geometry geometry)
    {
		boolean bOk = false;
		// Accepts any GeoPoint, whatever its reported geometry type, and replaces the points with
		// its single location.
		if(geometry != null && geometry instanceof GeoPoint)
		{
			mPoints.clear();
			GeoPoint geopoint = (GeoPoint) geometry;
			Point2D point2d = new Point2D(geopoint.getX(), geopoint.getY());
			addPoint(point2d);
			bOk = true;
		}
		return bOk;
	}
}
