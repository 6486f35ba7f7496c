/*
 * Polygon element that copies every ring of a GeoRegion into a flat point list, records each
 * ring's point count in mParts, and recomputes the bounds from all the points.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.GeoRegion;
import com.torrerio.data.Geometry;
import com.torrerio.data.GeometryType;
import com.torrerio.data.Point2Ds;

public class DynamicPolygon extends DynamicElement
{
	/**
	 * 构造函数
	 */
    public DynamicPolygon()
    {
    	mType = ElementType.POLYGON;
    }
    
    @Override
    public boolean fromGeometry(Geometry geometry)
    {
    	boolean bOK = false;
    	// Any geometry that is not a GeoRegion leaves the points and parts unchanged and returns
    	// false.
    	if (geometry != null && geometry.getType() == GeometryType.GEOREGION && geometry instanceof GeoRegion)
    	{
    		mPoints.clear();
    		mParts.clear();
    		GeoRegion georegion = (GeoRegion)geometry;
    		int count = georegion.getPartCount();
    		for (int i = 0; i < count; ++i)
    		{
    			Point2Ds point2ds = georegion.getPart(i);
    			int partCount = point2ds.getCount();
    			for (int j = 0; j < partCount; ++j)
    			{
    				mPoints.add(point2ds.getItem(j));
    			}
    			// Ring sizes are kept in the same order as the points, so rings of 5 and 4 points
    			// give mParts [5, 4] over 9 points.
    			mParts.add(partCount);
    		}
    		updateBounds();
    		bOK = true;
    	}
		return bOK;
	}

}
