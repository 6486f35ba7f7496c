// Stand-in for the GIS SDK's Theme (it stands for the native engine, which is not available here): a thematic layer's kind.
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
