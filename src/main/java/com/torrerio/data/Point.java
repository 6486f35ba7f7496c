// The GIS SDK's Point: a pixel position.
package com.torrerio.data;

/**
 * A mutable pixel position with integer coordinates, (0,0) by default. Equality compares both
 * coordinates, and hashCode is x*31+y, so (1,0) and (0,31) both hash to 31.
 */
public class Point {
	private int x;
	private int y;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Point && ((Point) obj).x == x && ((Point) obj).y == y;
	}

	@Override
	public int hashCode() {
		return x * 31 + y;
	}

	@Override
	public String toString() {
		return "{X=" + x + ",Y=" + y + "}";
	}
}
