/*
 * Thin Java wrapper over a native clustering object reached through a handle. Points are added
 * with a scale and coordinates. For a scale, the wrapper first asks the native side for a count,
 * sizes primitive arrays to that count, lets the native call fill them, and builds Java objects
 * from the arrays. Every method except dispose first checks the handle and throws
 * IllegalStateException once it is 0, so no call may follow dispose.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.InternalHandleDisposable;
import com.torrerio.data.Point2D;
import com.torrerio.data.Rectangle2D;
import com.torrerio.mapping.MappingResources;

import java.util.ArrayList;
import java.util.List;

class Polymerizer extends InternalHandleDisposable{
	
	public Polymerizer() {
		// The native object is created immediately; the true flag is passed to the shared handle
		// base together with it.
		setHandle(PolymerizerNative.jni_New(), true);
	}
	
	public void setNetArithmetic2(long gridHandle) {
		// A handle of 0 marks a disposed object; the message is looked up from the mapping
		// resources.
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("setNetArithmetic(long gridHandle)",
					"Handle_ObjectHasBeenDisposed",
					"mapping_resources");
			throw new IllegalStateException(message);
		}
				
		PolymerizerNative.jni_SetNetArithmetic(getHandle(), gridHandle);
	}
	
	public void resetValue2(double dScale) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("resetValue(double dScale)",
					"Handle_ObjectHasBeenDisposed",
					"mapping_resources");
			throw new IllegalStateException(message);
		}
		
		PolymerizerNative.jni_ResetValue(getHandle(), dScale);
	}
	
	public void addElement2(double dScale, double dx, double dy) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("addElement(double dScale, double dx, double dy)",
					"Handle_ObjectHasBeenDisposed",
					"mapping_resources");
			throw new IllegalStateException(message);
		}
		
		PolymerizerNative.jni_AddElement(getHandle(), dScale, dx, dy);
	}
	
	public List<DynamicElement> getElements2(double dScale) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getElements(double dScale)",
					"Handle_ObjectHasBeenDisposed",
					"mapping_resources");
			throw new IllegalStateException(message);
		}
		
		// The arrays must be sized from the count for the same scale, because the native call
		// writes one entry per cluster into each array.
		int count = getPolymerPointsCount(dScale);
		double[] dx = new double[count];
		double[] dy = new double[count];
		int[] counts = new int[count];
		
		PolymerizerNative.jni_GetElements(getHandle(), dScale, dx, dy, counts);
		
		List<DynamicElement> dynamicElements = new ArrayList<DynamicElement>();
		for (int i = 0; i < count; i++) {
			// Entries with a count of 1 are single points and produce no marker. Counts {3, 1, 5}
			// yield two markers, labeled "3" and "5".
			if (counts[i] != 1) {
				Point2D point2d = new Point2D(dx[i], dy[i]);
				DynamicPolymerizer dynamicPoint = new DynamicPolymerizer();
				dynamicPoint.addPoint(point2d);
				dynamicPoint.setLabel(String.valueOf(counts[i]));
				
				dynamicElements.add(dynamicPoint);
			}
		}
		return dynamicElements;
	}
	
	public List<Rectangle2D> getRect2Ds(double dScale) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getUGRect2Ds(double dScale)",
					"Handle_ObjectHasBeenDisposed",
					"mapping_resources");
			throw new IllegalStateException(message);
		}
		
		// Each rectangle is returned as four parallel arrays of left, bottom, right and top edges,
		// sized from this count and recombined per index below.
		int count = getPolymerRect2DsCount2(dScale);

		double[] rectLeft = new double[count];
		double[] rectBottom = new double[count];
		double[] rectRight = new double[count];
		double[] rectTop = new double[count];
		PolymerizerNative.jni_GetRect2Ds(getHandle(), dScale, 
				rectLeft, 
				rectBottom, 
				rectRight, 
				rectTop);
		
		List<Rectangle2D> list = new ArrayList<Rectangle2D>();
		for (int i = 0; i < count; i++) {
			Rectangle2D ugRect2D = new Rectangle2D(rectLeft[i], rectBottom[i], rectRight[i], rectTop[i]);
			list.add(ugRect2D);
		}
		return list;
	}
	
	
	public int getPolymerPointsCount(double dScale) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getPolymerPoints(double dScale)",
					"Handle_ObjectHasBeenDisposed",
					"mapping_resources");
			throw new IllegalStateException(message);
		}
		
		return PolymerizerNative.jni_GetPolymerPointsCount(getHandle(), dScale);
	}
	
	public int getPolymerRect2DsCount2(double dScale) {
		if (getHandle() == 0) {
			String message = MappingResources.getMessage("getPolymerRect2DsCount(double dScale)",
					"Handle_ObjectHasBeenDisposed",
					"mapping_resources");
			throw new IllegalStateException(message);
		}
		
		return PolymerizerNative.jni_GetPolymerRect2DsCount(getHandle(), dScale);
	}
		
	@Override
	public void dispose() {
		// The native object is freed before the handle is cleared, so later calls fail the handle
		// check instead of using freed memory.
		PolymerizerNative.jni_Delete(getHandle());
		clearHandle();
	}
}
