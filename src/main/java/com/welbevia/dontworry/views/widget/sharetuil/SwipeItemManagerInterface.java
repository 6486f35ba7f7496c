package com.welbevia.dontworry.views.widget.sharetuil;

/**
 * Marks an adapter whose swipe rows are kept by a SwipeItemMangerImpl (no methods of its own).
 */
public interface SwipeItemManagerInterface {
}
