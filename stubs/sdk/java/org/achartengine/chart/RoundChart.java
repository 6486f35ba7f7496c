// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.chart;

/** A chart drawn round a centre (a pie). */
public abstract class RoundChart extends AbstractChart {
	static final int NO_VALUE = Integer.MAX_VALUE;
	int centerX = NO_VALUE;
	int centerY = NO_VALUE;

	/** x of the centre. */
	public void b(int x) {
		centerX = x;
	}

	/** y of the centre. */
	public void c(int y) {
		centerY = y;
	}
}
