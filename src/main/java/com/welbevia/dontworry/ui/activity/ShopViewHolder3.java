/*
 * Holds the child views of one shop row, so ShopListAdapter3 can rebind a recycled row without
 * looking them up again. The adapter fills these fields right after it inflates the row.
 */
package com.welbevia.dontworry.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ShopViewHolder3 {
	
	final ShopListAdapter3 adapter;
	
    TextView nameView;
    TextView addressView;
    TextView distanceView;
    
    ImageView imageView;
    
    ImageView image1View;
    ImageView image2View;
    ImageView image3View;
    ImageView image4View;
    ImageView image5View;
    
    ShopViewHolder3(ShopListAdapter3 adapter) {
    	this.adapter = adapter;
    }
}
