/*
 * Callbacks CartAdapter fires, data first then total, on each notifyDataSetChanged.
 */
package com.welbevia.dontworry.util;

/**
 * 购物车改变监听器
 * 
 */
public interface OnCartChangeListener {
	/** 
	 * 数据集改变
	 */
	public void onDataChanged();

	public void onTotalChanged();
}
