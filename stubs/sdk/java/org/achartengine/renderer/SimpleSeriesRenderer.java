// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.renderer;

import android.graphics.Color;

/** How one series (or pie slice) is drawn. */
public class SimpleSeriesRenderer {
	boolean visible = true;
	int color = Color.BLUE;
	boolean highlighted = false;

	/** Whether the series is shown. */
	public void a(boolean visible) {
		this.visible = visible;
	}

	/** Colour of the series. */
	public void a(int color) {
		this.color = color;
	}

	/** Whether the series is highlighted. */
	public void b(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public boolean isVisible() {
		return visible;
	}

	public int getColor() {
		return color;
	}

	public boolean isHighlighted() {
		return highlighted;
	}
}
