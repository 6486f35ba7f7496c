/*
 * Holds the logo, name and booth views of one exhibitor row, found once by DealerAdapter when the
 * row is inflated.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class DealerViewHolder {
	final DealerAdapter adapter;
	  ImageView logoView;
	  TextView nameView;
	  TextView locView;

	DealerViewHolder(DealerAdapter adapter){
		super();
		this.adapter=adapter;
	}
}
