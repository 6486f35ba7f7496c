// Stand-in for the GIS SDK's SelectionMode constants (the SDK itself is not available here); only
// the type is named in this tree.
package com.torrerio.mapping;

public class SelectionMode extends com.torrerio.data.Enum {
	protected SelectionMode(int value, int ugcValue) {
		super(value, ugcValue);
	}
}
