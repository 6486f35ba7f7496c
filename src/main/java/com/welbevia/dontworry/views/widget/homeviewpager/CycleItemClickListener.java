package com.welbevia.dontworry.views.widget.homeviewpager;

import android.view.View;

import com.welbevia.pg.lib.base.bean.Advertisement;

/**
 * In loop mode position is the pager page, one more than the advertisement's index.
 */
public interface CycleItemClickListener {
	/**
	 * 
	 * @param advertisement
	 *            特定info
	 * @param position
	 *            其在viewpager的位置
	 * @param imageView
	 */
	public void onItemClick(Advertisement advertisement, int position,
			View imageView);
}
