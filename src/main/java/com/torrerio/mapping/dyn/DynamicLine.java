/*
 * Line element that copies every part of a GeoLine into a flat point list and records each part's
 * point count, then recomputes the bounds.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.GeoLine;
import com.torrerio.data.Geometry;
import com.torrerio.data.GeometryType;
import com.torrerio.data.Point2Ds;

/**
 * 动态线对象
 */
public class DynamicLine extends DynamicElement
{
	/**
	 * 构造函数
	 */
    public DynamicLine()
    {                                                                                       
		mType = ElementType.LINE;
    }
    
    @Override
    public boolean fromGeometry(Geometry geometry)
    {
    	boolean bOK = false;
    	// Anything other than a GeoLine leaves the element unchanged and returns false.
    	if (geometry != null && geometry.getType() == GeometryType.GEOLINE && geometry instanceof GeoLine)
    	{
    		mPoints.clear();
    		// Clearing the parts also drops the constructor's seed entry, so mParts ends with
    		// exactly one count per source part.
    		mParts.clear();
    		GeoLine geoline = (GeoLine)geometry;
    		int count = geoline.getPartCount();
    		for (int i = 0; i < count; ++i)
    		{
    			Point2Ds point2ds = geoline.getPart(i);
    			int partCount = point2ds.getCount();
    			for (int j = 0; j < partCount; ++j)
    			{
    				mPoints.add(point2ds.getItem(j));
    			}
    			// For a line with parts of 4 and 2 points, mPoints receives 6 points and mParts
    			// becomes [4, 2].
    			mParts.add(partCount);
    		}
    		updateBounds();
    		bOK = true;
    	}
		return bOK;
	}
}
