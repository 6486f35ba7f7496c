// The GIS SDK's GeometryModifyingListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface GeometryModifyingListener {
}
