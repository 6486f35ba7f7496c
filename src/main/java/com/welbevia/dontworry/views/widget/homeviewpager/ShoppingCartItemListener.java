package com.welbevia.dontworry.views.widget.homeviewpager;

import android.view.View;

/**
 * In loop mode onItemClick gets the pager page, one above the title's index. onIndexSelected gets
 * the real index.
 */
public interface ShoppingCartItemListener {
	/**
	 * 
	 * @param title
	 *            特定info
	 * @param position
	 *            其在viewpager的位置
	 * @param imageView
	 */
	public void onItemClick(String title, int position, View imageView);
	/**
	 * 获取当前Item
	 */
	public void onIndexSelected(int index);
}
