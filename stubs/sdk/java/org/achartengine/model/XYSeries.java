// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A series of values at x = 1, 2, 3, ... */
public class XYSeries {
	private final String title;
	final List<Double> values = new ArrayList<Double>();

	XYSeries(String title, List<Double> values) {
		this.title = title;
		this.values.addAll(values);
	}

	public int getItemCount() {
		return values.size();
	}

	public double getY(int index) {
		return values.get(index);
	}
}
