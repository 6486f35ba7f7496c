/*
 * Caches the child views of one marketing row so MarketingListAdapter.getView can rebind a
 * recycled row without repeated findViewById calls. The holder is stored as the row's tag.
 */
package com.welbevia.dontworry.ui.tab;

import android.widget.ImageView;
import android.widget.TextView;

class MarketingViewHolder {
  final MarketingListAdapter marketingAdapter;
  ImageView image;
  ImageView image1;
  ImageView image2;
  ImageView image3;
  ImageView image4;
  ImageView image5;
  ImageView groupIcon;
  ImageView orderIcon;
  TextView nameView;
  TextView priceView;
  TextView distanceView;
  TextView typeView;

  MarketingViewHolder(MarketingListAdapter marketingAdapter) {
    this.marketingAdapter = marketingAdapter;
  }
}
