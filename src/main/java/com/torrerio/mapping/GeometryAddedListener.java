// The GIS SDK's GeometryAddedListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface GeometryAddedListener {
}
