// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** Settings of a chart and the renderers of its series. */
public class DefaultRenderer {
	int labelsColor = Color.BLACK;
	boolean zoomEnabled = true;
	float titleSize = 15;
	String title = "";
	int titleColor = Color.BLACK;
	int axesColor = Color.GRAY;
	boolean showGridX = false;
	boolean showGridY = false;
	boolean showLegend = true;
	boolean showLabels = true;
	float labelsTextSize = 10;
	boolean showCustomTextGrid = false;
	final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();

	/** Colour of the labels. */
	public void b(int color) {
		labelsColor = color;
	}

	/** Whether the chart can be zoomed. */
	public void f(boolean enabled) {
		zoomEnabled = enabled;
	}

	/** Size of the title text. */
	public void a(float size) {
		titleSize = size;
	}

	/** The chart title. */
	public void a(String title) {
		this.title = title;
	}

	/** Colour of the title. */
	public void d(int color) {
		titleColor = color;
	}

	/** Colour of the axes. */
	public void c(int color) {
		axesColor = color;
	}

	/** Whether the vertical grid lines are shown. */
	public void b(boolean show) {
		showGridX = show;
	}

	/** Whether the horizontal grid lines are shown. */
	public void c(boolean show) {
		showGridY = show;
	}

	/** Whether the legend is shown. */
	public void e(boolean show) {
		showLegend = show;
	}

	/** Whether the labels are shown. */
	public void a(boolean show) {
		showLabels = show;
	}

	/** Size of the label text. */
	public void b(float size) {
		labelsTextSize = size;
	}

	/** Whether grid lines are drawn at the custom text labels. */
	public void d(boolean show) {
		showCustomTextGrid = show;
	}

	/** Number of series renderers. */
	public int c() {
		return renderers.size();
	}

	/** The series renderer at index. */
	public SimpleSeriesRenderer a(int index) {
		return renderers.get(index);
	}

	public String getTitle() {
		return title;
	}

	public float getTitleSize() {
		return titleSize;
	}

	public int getTitleColor() {
		return titleColor;
	}
}
