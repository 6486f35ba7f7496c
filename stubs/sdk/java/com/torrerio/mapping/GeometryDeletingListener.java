// Stand-in for the GIS SDK's GeometryDeletingListener (the SDK itself is not available here); nothing in this tree calls
// its methods, and the stand-in control never raises it.
package com.torrerio.mapping;

public interface GeometryDeletingListener {
}
