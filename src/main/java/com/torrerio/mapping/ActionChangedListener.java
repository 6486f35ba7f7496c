// The GIS SDK's ActionChangedListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface ActionChangedListener {
}
