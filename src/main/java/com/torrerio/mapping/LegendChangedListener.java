// The GIS SDK's LegendChangedListener.
package com.torrerio.mapping;

public interface LegendChangedListener {
	/** counts packs the number of items of each kind; ids lists their ids in that order. */
	void updateLegendResources(int counts, int[] ids);
}
