// The GIS SDK's UndoStateChangeListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface UndoStateChangeListener {
}
