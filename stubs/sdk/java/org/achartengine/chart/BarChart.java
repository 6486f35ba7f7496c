// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Bars of each series side by side at x = 1, 2, 3, ... */
public class BarChart extends XYChart {
	public enum Type {
		DEFAULT
	}

	private final Type type;

	public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
		super(dataset, renderer);
		this.type = type;
	}

	@Override
	void drawSeries(Canvas canvas, Paint paint, float left, float top, float right, float bottom,
			double xRange, double yRange) {
		int count = dataset.getSeriesCount();
		if (count == 0) {
			return;
		}
		float step = (float) ((right - left) / xRange);
		float barWidth = (float) (step / (1 + renderer.getBarSpacing()) / count);
		paint.setStyle(Paint.Style.FILL);
		for (int s = 0; s < count; s++) {
			if (s >= renderer.c() || !renderer.a(s).isVisible()) {
				continue;
			}
			SimpleSeriesRenderer r = renderer.a(s);
			paint.setColor(r.getColor());
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				float cx = toX(i + 1, left, right, xRange);
				float bx = cx - barWidth * count / 2 + barWidth * s;
				float by = toY(series.getY(i), top, bottom, yRange);
				canvas.drawRect(bx, Math.min(by, bottom), bx + barWidth, Math.max(by, bottom), paint);
			}
		}
	}
}
