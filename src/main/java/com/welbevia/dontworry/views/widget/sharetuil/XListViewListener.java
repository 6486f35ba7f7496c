package com.welbevia.dontworry.views.widget.sharetuil;

/**
 * XListView callbacks: onRefresh when the header is pulled down and released, onLoadMore when
 * the footer is pulled up and released (or tapped). The list shows its progress until
 * stopRefresh() / stopLoadMore().
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
