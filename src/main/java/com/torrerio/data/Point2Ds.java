// The GIS SDK's Point2Ds: a list of map positions.
package com.torrerio.data;

import java.util.ArrayList;

/**
 * An ordered list of map points that copies on the way in and on the way out: add, setItem,
 * getItem and clone each create new Point2D objects, so callers never share a stored point. add
 * returns the new point's index.
 */
public class Point2Ds {
	private final ArrayList<Point2D> items = new ArrayList<Point2D>();

	public Point2Ds() {
	}

	public int add(Point2D point) {
		items.add(new Point2D(point));
		return items.size() - 1;
	}

	public int getCount() {
		return items.size();
	}

	public Point2D getItem(int index) {
		return new Point2D(items.get(index));
	}

	public void setItem(int index, Point2D point) {
		items.set(index, new Point2D(point));
	}

	public void clear() {
		items.clear();
	}

	@Override
	public Point2Ds clone() {
		Point2Ds copy = new Point2Ds();
		for (Point2D p : items) {
			copy.add(p);
		}
		return copy;
	}
}
