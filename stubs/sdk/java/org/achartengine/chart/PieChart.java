// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.Point;
import org.achartengine.model.a;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

/** Slices of a circle in proportion to the values, starting at 12 o'clock, clockwise. */
public class PieChart extends RoundChart {
	private final CategorySeries series;
	private final DefaultRenderer renderer;
	private float lastCenterX;
	private float lastCenterY;
	private float lastRadius;

	public PieChart(CategorySeries series, DefaultRenderer renderer) {
		this.series = series;
		this.renderer = renderer;
	}

	/**
	 * Draws only the title and the slices, unlike AChartEngine's PieChart, which also draws slice
	 * labels and a legend when the renderer shows them.
	 */
	@Override
	public void a(Canvas canvas, int x, int y, int width, int height, Paint paint) {
		drawTitle(canvas, renderer.getTitle(), renderer.getTitleSize(), renderer.getTitleColor(), x, y, width, paint);
		float cx = centerX == NO_VALUE ? x + width / 2f : centerX;
		float cy = centerY == NO_VALUE ? y + height / 2f : centerY;
		float radius = Math.min(width, height) * 0.35f;
		lastCenterX = cx;
		lastCenterY = cy;
		lastRadius = radius;
		double total = total();
		if (total <= 0) {
			return;
		}
		// Slices start at 12 o'clock here, unlike AChartEngine, whose pie starts at the renderer's
		// start angle, 0 (3 o'clock) by default.
		float start = -90;
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < series.getItemCount(); i++) {
			float sweep = (float) (series.getValue(i) / total * 360);
			if (i < renderer.c()) {
				SimpleSeriesRenderer r = renderer.a(i);
				if (r.isVisible()) {
					paint.setColor(r.getColor());
					RectF slice = oval;
					if (r.isHighlighted()) {
						double mid = Math.toRadians(start + sweep / 2);
						float dx = (float) (Math.cos(mid) * radius * 0.1);
						float dy = (float) (Math.sin(mid) * radius * 0.1);
						slice = new RectF(oval.left + dx, oval.top + dy, oval.right + dx, oval.bottom + dy);
					}
					canvas.drawArc(slice, start, sweep, true, paint);
				}
			}
			start += sweep;
		}
	}

	private double total() {
		double total = 0;
		for (int i = 0; i < series.getItemCount(); i++) {
			total += series.getValue(i);
		}
		return total;
	}

	@Override
	public a a(Point point) {
		float dx = point.getX() - lastCenterX;
		float dy = point.getY() - lastCenterY;
		double total = total();
		if (total <= 0 || Math.sqrt(dx * dx + dy * dy) > lastRadius) {
			return null;
		}
		double angle = Math.toDegrees(Math.atan2(dy, dx)) + 90;
		if (angle < 0) {
			angle += 360;
		}
		double start = 0;
		for (int i = 0; i < series.getItemCount(); i++) {
			double sweep = series.getValue(i) / total * 360;
			if (angle >= start && angle < start + sweep) {
				return new a(i);
			}
			start += sweep;
		}
		return null;
	}
}
