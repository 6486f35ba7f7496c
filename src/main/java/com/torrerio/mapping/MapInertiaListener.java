// The GIS SDK's MapInertiaListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface MapInertiaListener {
}
