// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.model;

/** What a tap on a chart hit: the index of the series (pie slice, bar series). */
public class a {
	private int index;

	public a(int index) {
		this.index = index;
	}

	/** Index of the series hit. */
	public int a() {
		return index;
	}
}
