// The GIS SDK's ColorLegendItem.
package com.torrerio.mapping;

/**
 * A legend entry pairing an int colour with its caption text, both fixed at construction.
 */
public class ColorLegendItem {
	private int color;
	private String caption;

	public ColorLegendItem(int color, String caption) {
		this.color = color;
		this.caption = caption;
	}

	public int getColor() {
		return color;
	}

	public String getCaption() {
		return caption;
	}
}
