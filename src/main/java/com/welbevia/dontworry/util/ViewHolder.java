/*
 * Row views for one cart list item, looked up once and stored in the row's tag by CartAdapter.
 */
package com.welbevia.dontworry.util;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	TextView shopName;
	TextView goodsName;
	ImageView goodsImage;
	ImageView shopSelect;
	ImageView goodsSelect;
	RelativeLayout increaseButton;
	RelativeLayout decreaseButton;
	TextView countText;
	TextView priceText;
}
