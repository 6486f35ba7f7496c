/*
 * Point element that takes its single location from a GeoPoint and keeps an alignment setting,
 * which starts at CENTER and is reset to CENTER each time the element is filled from a geometry.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.GeoPoint;
import com.torrerio.data.Geometry;
import com.torrerio.data.GeometryType;
import com.torrerio.data.Point2D;

/**
 * 动态点对象
 */
public class DynamicPoint extends DynamicElement
{
	private DynamicAlignment alignment;
	
	/**
	 * 构造函数
	 */
    public DynamicPoint()
    {
        mType = DynamicElement.ElementType.POINT;
        alignment = DynamicAlignment.CENTER;
    }

    @Override
    public boolean fromGeometry(Geometry geometry)
    {
    	boolean bOK = false;
    	if (geometry != null && geometry.getType() == GeometryType.GEOPOINT && geometry instanceof GeoPoint)
		{
			mPoints.clear();
			// Bounds are cleared before addPoint so the new box covers only the new location, not
			// the old one.
			mBounds = null;
			GeoPoint point = (GeoPoint)geometry;
			// mParts is not cleared here, so addPoint overwrites its first entry with 1.
			addPoint(new Point2D(point.getX(), point.getY()));
			updateBounds();
			// Loading a geometry discards any alignment set earlier through setAlignment.
			alignment = DynamicAlignment.CENTER;
			bOK = true;
		}
		return bOK;
	}
    
    /**
     * 定位点的位置 
     * @param alignment 旋转对齐点类型,包括左上,右上,左下,右下,左中,右中,顶中,底中和中心
     */
    public void setAlignment(DynamicAlignment alignment)
    {
    	this.alignment = alignment;
    }
    
    /**
     * 获得定位点的位置
     * @return 旋转对齐点类型
     */
    public DynamicAlignment getAlignment()
    {
    	return alignment;
    }
}
