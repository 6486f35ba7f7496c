/*
 * Shows one row per Shop of a chain store, with its name, address and first image. The list is
 * given once in the constructor and read directly by getCount, getItem and getView. Rows reuse
 * recycled views through a ShopViewHolder3 stored in the view tag.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.bean.shop.Shop;

import java.util.List;

import org.welbevia.cityservice.R;

class ShopListAdapter3 extends BaseAdapter {
    List<Shop> shops;
    Context context;
    
    final CityService_ChainStoreDetailActivity activity;
    
    /**
     * The raw List is stored as it is. It must be non-null because getCount calls size on it, and
     * later changes to it appear only after notifyDataSetChanged.
     */
    public ShopListAdapter3(CityService_ChainStoreDetailActivity activity, List shops, Context context) {
        this.activity = activity;
        
    	this.shops = shops;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return shops.size();
    }

    public Object getItem(int position) {
        return shops.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    LayoutInflater inflater;

    public View getView(int position, View view, ViewGroup group) {
        ShopViewHolder3 holder = null;
        // A new row's layout is inflated and its views are found once. A recycled row takes its
        // holder from the tag instead.
        if (view == null) {
            holder = new ShopViewHolder3(this);
            view = inflater.inflate(R.layout.city_service_storedetail_shoplist_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.store_shops_item_img);
            holder.nameView = (TextView) view.findViewById(R.id.store_shops_item_tv_name);
            holder.addressView = (TextView) view.findViewById(R.id.store_shops_item_tv_addr);
            holder.distanceView = (TextView) view.findViewById(R.id.store_shops_item_tv_distance);
            
            holder.image1View = (ImageView) view.findViewById(R.id.store_shops_item_img_1);
            holder.image2View = (ImageView) view.findViewById(R.id.store_shops_item_img_2);
            holder.image3View = (ImageView) view.findViewById(R.id.store_shops_item_img_3);
            holder.image4View = (ImageView) view.findViewById(R.id.store_shops_item_img_4);
            holder.image5View = (ImageView) view.findViewById(R.id.store_shops_item_img_5);
            
            view.setTag(holder);
        } else {
            holder = (ShopViewHolder3) view.getTag();
        }

        Shop shop = (Shop) getItem(position);
        if (shop.getName() != null) {
            holder.nameView.setText(shops.get(position).getName());
        }

        // Only the first URL in the image list is shown. When the list is missing or empty,
        // displayImage is still called on the same view with a null URL, so the view is not left
        // untouched.
        if (shop.getImageUrlList() != null && shop.getImageUrlList().size() > 0) {
            String url = AppPaths.resolveUrl(shop.getImageUrlList().get(0));
            ImageLoader.getInstance().displayImage(url, holder.imageView, ApplicationContext.getInstance().getDisplayOptions(),
                    ApplicationContext.getInstance().getImageCache());
        } else {
            ImageLoader.getInstance().displayImage(null, holder.imageView);
        }

        // An empty string is set for a null address, so a recycled row does not keep the previous
        // shop's address.
        if (shop.getAddress() != null) {
            holder.addressView.setText(shop.getAddress());
        } else {
            holder.addressView.setText("");
        }
        return view;
    }
}
