/*
 * Caches one goods cell's icon and name views, kept in the cell's tag for reuse.
 */
package com.welbevia.dontworry.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder
{
	ImageView icon;
	TextView name;
	final GoodsAdapter adapter;

	GoodsViewHolder(GoodsAdapter adapter)
	{		
		this.adapter=adapter;
	}
}
