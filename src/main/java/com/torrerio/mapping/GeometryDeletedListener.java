// The GIS SDK's GeometryDeletedListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface GeometryDeletedListener {
}
