// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.HashMap;

/** Settings of an XY chart: axis ranges, titles and text labels. */
public class XYMultipleSeriesRenderer extends DefaultRenderer {
	double xMin = 0;
	double xMax = 1;
	double yMin = 0;
	double yMax = 1;
	double barSpacing = 0;
	float pointSize = 3;
	int xyAxesColor = android.graphics.Color.GRAY;
	final HashMap<Integer, Integer> yLabelsColors = new HashMap<Integer, Integer>();
	float axisTitleTextSize = 12;
	final HashMap<Integer, String> xTextLabels = new HashMap<Integer, String>();
	final HashMap<Integer, String> yTextLabels = new HashMap<Integer, String>();
	String xTitle = "";
	String yTitle = "";
	Paint.Align xLabelsAlign = Paint.Align.CENTER;
	Paint.Align yLabelsAlign = Paint.Align.RIGHT;

	/** Adds the renderer of the next series. */
	public void a(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	/** Smallest x shown. */
	public void a(double value) {
		xMin = value;
	}

	/** Largest x shown. */
	public void b(double value) {
		xMax = value;
	}

	/** Smallest y shown. */
	public void c(double value) {
		yMin = value;
	}

	/** Largest y shown. */
	public void d(double value) {
		yMax = value;
	}

	/** Space between bars, as a share of a bar's width. */
	public void e(double spacing) {
		barSpacing = spacing;
	}

	/** Size of the value markers. */
	public void e(float size) {
		pointSize = size;
	}

	/** Colour of the X and Y axes. */
	public void u(int color) {
		xyAxesColor = color;
	}

	/** Colour of the labels of y axis index. */
	public void a(int axis, int color) {
		yLabelsColors.put(axis, color);
	}

	/** Size of the axis titles. */
	public void d(float size) {
		axisTitleTextSize = size;
	}

	/** Text shown at x instead of the number. */
	public void a(int x, String text) {
		xTextLabels.put(x, text);
	}

	/** Text shown at y instead of the number. */
	public void b(int y, String text) {
		yTextLabels.put(y, text);
	}

	/** Title of the x axis. */
	public void b(String title) {
		xTitle = title;
	}

	/** Title of the y axis. */
	public void c(String title) {
		yTitle = title;
	}

	/** Alignment of the x labels. */
	public void a(Paint.Align align) {
		xLabelsAlign = align;
	}

	/** Alignment of the y labels. */
	public void b(Paint.Align align) {
		yLabelsAlign = align;
	}

	public double getXMin() {
		return xMin;
	}

	public double getXMax() {
		return xMax;
	}

	public double getYMin() {
		return yMin;
	}

	public double getYMax() {
		return yMax;
	}

	public double getBarSpacing() {
		return barSpacing;
	}

	public float getPointSize() {
		return pointSize;
	}

	public int getXYAxesColor() {
		return xyAxesColor;
	}
}
