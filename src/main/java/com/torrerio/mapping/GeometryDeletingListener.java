// The GIS SDK's GeometryDeletingListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface GeometryDeletingListener {
}
