// The GIS SDK's Point2D: a map position.
package com.torrerio.data;

/**
 * A mutable map position in double coordinates; the copy constructor is what lets lists keep their
 * own copies. Equality uses ==, so 0.0 equals -0.0 and a NaN coordinate never matches. hashCode
 * adds 0.0 first, turning -0.0 into 0.0 so those equal points hash alike.
 */
public class Point2D {
	private double x;
	private double y;

	public Point2D() {
	}

	public Point2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Point2D(Point2D point) {
		this(point.x, point.y);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Point2D && ((Point2D) obj).x == x && ((Point2D) obj).y == y;
	}

	@Override
	public int hashCode() {
		long bits = Double.doubleToLongBits(x + 0.0) * 31 + Double.doubleToLongBits(y + 0.0);
		return (int) (bits ^ (bits >>> 32));
	}

	@Override
	public String toString() {
		return "{X=" + x + ",Y=" + y + "}";
	}
}
