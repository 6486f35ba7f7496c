// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** A chart of series over x = 1, 2, 3, ... with axes. */
public abstract class XYChart extends AbstractChart {
	final XYMultipleSeriesDataset dataset;
	final XYMultipleSeriesRenderer renderer;

	XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		this.dataset = dataset;
		this.renderer = renderer;
	}

	/**
	 * Draws only the title, the two axis lines and the series, unlike AChartEngine's XYChart,
	 * which also draws labels, grid, axis titles and legend as the renderer sets.
	 */
	@Override
	public void a(Canvas canvas, int x, int y, int width, int height, Paint paint) {
		drawTitle(canvas, renderer.getTitle(), renderer.getTitleSize(), renderer.getTitleColor(), x, y, width, paint);
		int margin = Math.max(4, Math.min(width, height) / 8);
		float left = x + margin;
		float top = y + margin;
		float right = x + width - margin / 2f;
		float bottom = y + height - margin;
		paint.setColor(renderer.getXYAxesColor());
		paint.setStrokeWidth(1);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, bottom, left, top, paint);
		double xRange = renderer.getXMax() - renderer.getXMin();
		double yRange = renderer.getYMax() - renderer.getYMin();
		if (xRange <= 0 || yRange <= 0) {
			return;
		}
		drawSeries(canvas, paint, left, top, right, bottom, xRange, yRange);
	}

	float toX(double value, float left, float right, double xRange) {
		return (float) (left + (value - renderer.getXMin()) / xRange * (right - left));
	}

	float toY(double value, float top, float bottom, double yRange) {
		return (float) (bottom - (value - renderer.getYMin()) / yRange * (bottom - top));
	}

	abstract void drawSeries(Canvas canvas, Paint paint, float left, float top, float right, float bottom,
			double xRange, double yRange);
}
