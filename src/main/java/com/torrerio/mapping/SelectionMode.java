// The GIS SDK's SelectionMode constants; only
// the type is named in this tree.
package com.torrerio.mapping;

public class SelectionMode extends com.torrerio.data.Enum {
	protected SelectionMode(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
