/*
 * Splits dynamic elements for clustering at one map scale. Point elements are passed as
 * coordinates to the native-backed Polymerizer, and every other element is kept in a list
 * unchanged. resetScale must come first: it stores a non-zero scale, resets the native state and
 * starts new lists. getElements and getRects then append the cluster markers and cluster
 * rectangles for a given scale to the adapter's own lists and return those same list objects.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.InternalHandleDisposable;
import com.torrerio.data.Rectangle2D;
import com.torrerio.mapping.Map;

import java.util.ArrayList;
import java.util.List;

class PolymerAdapter extends InternalHandleDisposable{
	private Polymerizer polymerizer;
	private List<DynamicElement> otherElements;
	private List<Rectangle2D> rects;
	private List<DynamicElement> elements = new ArrayList<DynamicElement>();
	private double scale ;
	public PolymerAdapter() {
		
	}
	/**
	 * The map's grid handle is passed to the polymerizer, which uses it to place the points it is
	 * given.
	 */
	public PolymerAdapter(Map map) {		
		long netArithmeticHandle=Map.getNetArithmetic(map);	
		polymerizer = new Polymerizer();
		polymerizer.setNetArithmetic2(netArithmeticHandle);		
		otherElements = new ArrayList<DynamicElement>();
		rects = new ArrayList<Rectangle2D>();
		scale=0.0;
	}
	
	public void resetScale(double scale) {
		this.scale = scale;
		polymerizer.resetValue2(this.scale);
		otherElements = new ArrayList<DynamicElement>();
		rects = new ArrayList<Rectangle2D>();
		elements = new ArrayList<DynamicElement>();
	}
	
	public void addElement(DynamicElement element) {
		// A scale of 0.0 means resetScale has not supplied a scale yet, and the element is
		// dropped.
		if(scale == 0.0){
			return ;
		}
		// Only the first point of a POINT element is clustered; lines, polygons, text and other
		// types pass through untouched.
		if(element.mType==DynamicElement.ElementType.POINT){
			double dx = element.mPoints.getItem(0).getX();
			double dy = element.mPoints.getItem(0).getY();
			polymerizer.addElement2(scale, dx, dy);
		}else{
			otherElements.add(element);
		}
	}
	
	
	public List<DynamicElement> getElements(double dscale) {
		// Cluster markers are appended to the same list that holds the non-point elements, and
		// that list itself is returned rather than a copy.
		otherElements.addAll(polymerizer.getElements2(dscale));
		return otherElements;
	}
	
	public List<Rectangle2D> getRects(double dscale) {
		rects.addAll(polymerizer.getRect2Ds(dscale));
		return rects;
	}
	@Override
	public void dispose() {
		elements.clear();
		otherElements.clear();
		polymerizer.dispose();		
		clearHandle();
	}
}
