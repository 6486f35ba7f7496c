// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.Point;
import org.achartengine.model.a;

public abstract class AbstractChart {
	/** Draws the chart into the rectangle (x, y, width, height) of canvas. */
	public abstract void a(Canvas canvas, int x, int y, int width, int height, Paint paint);

	/** The series under a screen point of the last drawing, or null. */
	public a a(Point point) {
		return null;
	}

	void drawTitle(Canvas canvas, String title, float size, int color, int x, int y, int width, Paint paint) {
		if (title == null || title.length() == 0) {
			return;
		}
		paint.setColor(color);
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(title, x + width / 2f, y + size, paint);
	}
}
