// Stand-in for the chart library the GIS SDK uses (its obfuscated build is not available here);
// names as the SDK calls them.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** Named values (pie slices) or plain values (one bar or line series). */
public class CategorySeries {
	private final String title;
	private final List<String> categories = new ArrayList<String>();
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
		this.title = title;
	}

	/** Adds a named value. */
	public void a(String category, double value) {
		categories.add(category);
		values.add(value);
	}

	/** Adds a value. */
	public void a(double value) {
		a(String.valueOf(values.size()), value);
	}

	/** The values as a series for an XY chart. */
	public XYSeries c() {
		return new XYSeries(title, values);
	}

	public int getItemCount() {
		return values.size();
	}

	public double getValue(int index) {
		return values.get(index);
	}
}
