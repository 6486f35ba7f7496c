/*
 * Text element that holds a string and a single anchor location, set either through the
 * two-argument constructor or from the first part of a GeoText.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.GeoText;
import com.torrerio.data.Geometry;
import com.torrerio.data.GeometryType;
import com.torrerio.data.Point2D;
import com.torrerio.data.TextPart;

public class DynamicText extends DynamicElement
{
	private String text;
	
	/**
	 * 构造函数
	 */
    public DynamicText()
    {
    	mType = ElementType.TEXT;
    }

    /**
     * 构造函数
     * @param text 文本内容
     * @param geoPoint 文本的空间坐标点
     */
    public DynamicText(String text, Point2D geoPoint)
    {
        this();
        this.text = text;
        // Calling this() first sets the type to TEXT, and addPoint then sets part 0 to one point
        // and makes the bounds a zero-size box at the anchor.
        addPoint(geoPoint);
    }

    /**
     * 设置动态文本的内容
     * @param text 动态文本的内容
     */
    public void setText(String text)
    {
        this.text = text;
    }

    @Override
    public boolean fromGeometry(Geometry geometry)
    {
    	boolean bOK = false;
    	if (geometry != null && geometry.getType() == GeometryType.GEOTEXT && geometry instanceof GeoText)
		{
			mPoints.clear();
			// Bounds are reset so that only the new anchor is covered after addPoint.
			mBounds = null;
			GeoText geotext = (GeoText)geometry;
			// Only the first text part is read; any further parts of the GeoText are ignored for
			// both the string and the location.
			TextPart part = geotext.getPart(0);
			text = geotext.getPart(0).getText();
			
			addPoint(new Point2D(part.getX(), part.getY()));
			updateBounds();
			bOK = true;
		}
		return bOK;
	}
    
    /**
     * 获取动态文本的内容
     * @return 动态文本的内容
     */
    public String getText()
    {
        return text;
    }
}
