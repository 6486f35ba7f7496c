package com.welbevia.dontworry.views.widget.sharetuil;

/**
 * The same XListView callbacks under a second name (GoodsList_Activity implements this one).
 */
public interface IXListViewListener extends XListViewListener {
}
