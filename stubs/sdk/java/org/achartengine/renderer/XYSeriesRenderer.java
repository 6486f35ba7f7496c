// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/** How one line series is drawn. */
public class XYSeriesRenderer extends SimpleSeriesRenderer {
	int pointStrokeWidth = 1;
	PointStyle pointStyle = PointStyle.POINT;
	boolean fillPoints = false;
	float lineWidth = 1;

	/** Stroke width of the value markers. */
	public void b(int width) {
		pointStrokeWidth = width;
	}

	/** Marker drawn at each value. */
	public void a(PointStyle style) {
		pointStyle = style;
	}

	/** Whether the markers are filled. */
	public void c(boolean fill) {
		fillPoints = fill;
	}

	/** Width of the line. */
	public void a(float width) {
		lineWidth = width;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}
}
