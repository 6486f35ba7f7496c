// Stand-in for the GIS SDK's Theme (the SDK itself is not available here): a thematic layer's kind.
package com.torrerio.mapping;

public class Theme {
	private ThemeType type;

	Theme(ThemeType type) {
		this.type = type;
	}

	public ThemeType getType() {
		return type;
	}
}
