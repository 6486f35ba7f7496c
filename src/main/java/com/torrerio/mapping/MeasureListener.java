// The GIS SDK's MeasureListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface MeasureListener {
}
