// The GIS SDK's EditStatusListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface EditStatusListener {
}
