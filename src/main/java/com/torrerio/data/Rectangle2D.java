// The GIS SDK's Rectangle2D: a map rectangle.
package com.torrerio.data;

/**
 * Edges in map units; top is north, so top >= bottom for a non-empty rectangle.
 */
public class Rectangle2D {
	/**
	 * Fields default to 0, so the no-argument rectangle is a zero-size one at the origin.
	 */
	private double left;
	private double bottom;
	private double right;
	private double top;

	public Rectangle2D() {
	}

	public Rectangle2D(double left, double bottom, double right, double top) {
		this.left = left;
		this.bottom = bottom;
		this.right = right;
		this.top = top;
	}

	public Rectangle2D(Rectangle2D rect) {
		this(rect.left, rect.bottom, rect.right, rect.top);
	}

	/** The rectangle spanned by two corner points. */
	public Rectangle2D(Point2D a, Point2D b) {
		// Orders the corners, so (3,5) and (1,2) give left 1, bottom 2, right 3, top 5 whichever
		// is passed first.
		this(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()),
				Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()));
	}

	public double getLeft() {
		return left;
	}

	public double getBottom() {
		return bottom;
	}

	public double getRight() {
		return right;
	}

	public double getTop() {
		return top;
	}

	public void setLeft(double left) {
		this.left = left;
	}

	public void setBottom(double bottom) {
		this.bottom = bottom;
	}

	public void setRight(double right) {
		this.right = right;
	}

	public void setTop(double top) {
		this.top = top;
	}

	public double getWidth() {
		return right - left;
	}

	public double getHeight() {
		return top - bottom;
	}

	public Point2D getCenter() {
		// Midpoint of each pair of edges: left 1, bottom 2, right 3, top 5 give (2, 3.5).
		return new Point2D((left + right) / 2, (bottom + top) / 2);
	}

	/** Grows this rectangle to take in rect. */
	public void union(Rectangle2D rect) {
		if (rect == null) {
			return;
		}
		// Takes the outer edge on each side, using the current edges as they are, so a union into
		// new Rectangle2D() always takes in the origin; Geometry.getBounds starts from a point
		// rectangle instead, which keeps the origin out of its result.
		left = Math.min(left, rect.left);
		bottom = Math.min(bottom, rect.bottom);
		right = Math.max(right, rect.right);
		top = Math.max(top, rect.top);
	}

	/** Edges count as inside, so a zero-size rectangle on an edge intersects. */
	public boolean hasIntersection(Rectangle2D rect) {
		if (rect == null) {
			return false;
		}
		// Touching edges count: (0,0,1,1) and (1,1,2,2) intersect at their shared corner.
		return rect.left <= right && rect.right >= left && rect.bottom <= top && rect.top >= bottom;
	}

	public String toJson() {
		// Writes the edges as low and high Point3D objects with z fixed at 0.0; the numbers use
		// Java's double-to-string form, such as 1.0.
		return "{\"low\":{\"type\":\"Point3D\",\"x\":" + left + ",\"y\":" + bottom + ",\"z\":0.0},"
				+ "\"high\":{\"type\":\"Point3D\",\"x\":" + right + ",\"y\":" + top + ",\"z\":0.0}}";
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Rectangle2D)) {
			return false;
		}
		Rectangle2D r = (Rectangle2D) obj;
		// Exact double comparison of all four edges.
		return r.left == left && r.bottom == bottom && r.right == right && r.top == top;
	}

	@Override
	public int hashCode() {
		// Builds on Point2D hashing of the two corners, so -0.0 and 0.0 edges, which equals treats
		// as the same, hash alike.
		return new Point2D(left, bottom).hashCode() * 31 + new Point2D(right, top).hashCode();
	}

	@Override
	public String toString() {
		return "{L=" + left + ",B=" + bottom + ",R=" + right + ",T=" + top + "}";
	}
}
