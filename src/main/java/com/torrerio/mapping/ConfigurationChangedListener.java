// The GIS SDK's ConfigurationChangedListener; nothing in this tree calls its methods.
package com.torrerio.mapping;

public interface ConfigurationChangedListener {
}
