// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.chart;

import android.graphics.Path;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** A line chart whose lines are smooth curves; smoothness (0-1) sets how far they bend. */
public class CubicLineChart extends LineChart {
	private final float smoothness;

	public CubicLineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, float smoothness) {
		super(dataset, renderer);
		this.smoothness = smoothness;
	}

	@Override
	Path path(float[] xs, float[] ys) {
		Path path = new Path();
		path.moveTo(xs[0], ys[0]);
		for (int i = 1; i < xs.length; i++) {
			float dx = (xs[i] - xs[i - 1]) * smoothness;
			path.cubicTo(xs[i - 1] + dx, ys[i - 1], xs[i] - dx, ys[i], xs[i], ys[i]);
		}
		return path;
	}
}
