// The GIS SDK's GeometrySelectedListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface GeometrySelectedListener {
}
