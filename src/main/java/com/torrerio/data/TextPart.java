// The GIS SDK's TextPart.
package com.torrerio.data;

/**
 * A text label that cannot be changed after construction; its anchor coordinates are copied out of
 * the given point, so later changes to that point do not reach it.
 */
public class TextPart {
	private String text;
	private double x;
	private double y;

	public TextPart(String text, Point2D anchor) {
		this.text = text;
		this.x = anchor.getX();
		this.y = anchor.getY();
	}

	public String getText() {
		return text;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
