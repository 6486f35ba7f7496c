// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/** A line through the values of each series at x = 1, 2, 3, ..., with a marker at each value. */
public class LineChart extends XYChart {
	public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(dataset, renderer);
	}

	@Override
	void drawSeries(Canvas canvas, Paint paint, float left, float top, float right, float bottom,
			double xRange, double yRange) {
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			if (s >= renderer.c() || !renderer.a(s).isVisible()) {
				continue;
			}
			SimpleSeriesRenderer r = renderer.a(s);
			XYSeries series = dataset.getSeriesAt(s);
			int n = series.getItemCount();
			float[] xs = new float[n];
			float[] ys = new float[n];
			for (int i = 0; i < n; i++) {
				xs[i] = toX(i + 1, left, right, xRange);
				ys[i] = toY(series.getY(i), top, bottom, yRange);
			}
			paint.setColor(r.getColor());
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(r instanceof XYSeriesRenderer ? ((XYSeriesRenderer) r).getLineWidth() : 1);
			if (n > 1) {
				canvas.drawPath(path(xs, ys), paint);
			}
			paint.setStyle(r instanceof XYSeriesRenderer && ((XYSeriesRenderer) r).isFillPoints()
					? Paint.Style.FILL : Paint.Style.STROKE);
			for (int i = 0; i < n; i++) {
				canvas.drawCircle(xs[i], ys[i], renderer.getPointSize(), paint);
			}
		}
	}

	Path path(float[] xs, float[] ys) {
		Path path = new Path();
		path.moveTo(xs[0], ys[0]);
		for (int i = 1; i < xs.length; i++) {
			path.lineTo(xs[i], ys[i]);
		}
		return path;
	}
}
