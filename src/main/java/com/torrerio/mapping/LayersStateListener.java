// The GIS SDK's LayersStateListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface LayersStateListener {
}
