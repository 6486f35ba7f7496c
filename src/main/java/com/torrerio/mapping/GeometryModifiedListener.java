// The GIS SDK's GeometryModifiedListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface GeometryModifiedListener {
}
