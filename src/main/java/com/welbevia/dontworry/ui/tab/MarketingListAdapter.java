/*
 * Adapter that turns a list of marketing entries into rows showing an image, name, address, price
 * and distance from the device's last known location. The list is swapped in with setMarketings,
 * and the response handler follows that with notifyDataSetChanged. Rows are recycled through a
 * MarketingViewHolder stored in each row's tag.
 */
package com.welbevia.dontworry.ui.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.bean.marketing.Marketing;

import java.util.List;

import org.welbevia.cityservice.R;

class MarketingListAdapter extends BaseAdapter {
  final Home_Tab homeTab;

  /**
   * This may be null before the first setMarketings. getCount then reports 0, so no rows are
   * requested.
   */
  List<Marketing> marketings;
  Context context;
  LayoutInflater inflater;

  public List<Marketing> getMarketings() {
    return marketings;
  }

  public void setMarketings(List<Marketing> marketings) {
    this.marketings = marketings;
  }

  public MarketingListAdapter(Home_Tab homeTab, Context context) {
    this.homeTab = homeTab;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return marketings == null ? 0 : marketings.size();
  }

  @Override
  public Object getItem(int position) {
    return marketings.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MarketingViewHolder holder;
    // Only a freshly inflated row looks up its child views; a recycled convertView reuses the
    // holder from its tag.
    if (convertView == null) {
      holder = new MarketingViewHolder(this);
      // The row is inflated without a parent, so the layout params on the XML root are not
      // applied.
      convertView = inflater.inflate(R.layout.home_listview_item, null);
      holder.image = (ImageView) convertView.findViewById(R.id.home_item_img);
      holder.image1 = (ImageView) convertView.findViewById(R.id.home_item_img1);
      holder.image2 = (ImageView) convertView.findViewById(R.id.home_item_img2);
      holder.image3 = (ImageView) convertView.findViewById(R.id.home_item_img3);
      holder.image4 = (ImageView) convertView.findViewById(R.id.home_item_img4);
      holder.image5 = (ImageView) convertView.findViewById(R.id.home_item_img5);
      holder.groupIcon = (ImageView) convertView
          .findViewById(R.id.home_item_tuan);
      holder.orderIcon = (ImageView) convertView
          .findViewById(R.id.home_item_ding);
      holder.nameView = (TextView) convertView.findViewById(R.id.home_item_name);
      holder.priceView = (TextView) convertView
          .findViewById(R.id.home_item_money);
      holder.distanceView = (TextView) convertView
          .findViewById(R.id.home_item_km);
      holder.typeView = (TextView) convertView.findViewById(R.id.home_item_type);
      convertView.setTag(holder);
    } else {
      holder = (MarketingViewHolder) convertView.getTag();
    }
    Marketing marketing = (Marketing) getItem(position);
    // The image URL is resolved through AppPaths, then loaded into the main image view with the
    // shared display options and the tab's static displayer.
    ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(marketing.getImgUrl()), holder.image,
        ApplicationContext.getInstance().getDisplayOptions(), Home_Tab.imageDisplayer);
    
    holder.nameView.setText(marketing.getName());
    // typeView is filled with the entry's address.
    holder.typeView.setText(marketing.getAddr());
    // Appending "" converts the price to a String, so setText receives text.
    holder.priceView.setText(marketing.getPrice() + "");
    // A distance needs a known device location and non-zero coordinates on the entry. A latitude
    // or longitude of exactly 0 counts as missing.
    if (ApplicationContext.getInstance().getLocation() != null && marketing.getLat() !=0 && marketing.getLon() !=0) {
      LatLng latLng1 = new LatLng(ApplicationContext.getInstance()
          .getLocation().getLatitude(), ApplicationContext.getInstance()
          .getLocation().getLongitude());
      LatLng latLng2 = new LatLng(marketing.getLat(), marketing.getLon());
      double dis = homeTab.distanceBetween(latLng1, latLng2);
      // Above 10000 the value is divided by 1000 and shown with KM, so 12500 becomes 12.5 before
      // priceFormat formats it. Exactly 10000 stays in the M branch.
      if (dis > 10000) {
        holder.distanceView.setText(homeTab.priceFormat.format(dis / 1000) + "KM");
      } else {
        holder.distanceView.setText(homeTab.priceFormat.format(dis) + "M");
      }
    } else {
      // Fallback text, shown when the device location or the entry's coordinates are missing.
      holder.distanceView.setText("未知距离");
    }
    return convertView;
  }
}
