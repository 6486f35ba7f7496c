/*
 * List adapter for shops on the shop detail screen. Rows are recycled through a ShopViewHolder2
 * kept in each row's tag. Each bind fills the shop name and address, and loads the first image
 * URL. The URL is resolved through AppPaths and loaded by the shared ImageLoader with the app's
 * display options and image cache. The list passed in is held by reference, so edits to it appear
 * after notifyDataSetChanged.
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

class ShopListAdapter2 extends BaseAdapter
{

    List<Shop> shops;
    Context context;
    LayoutInflater inflater;
    final CityService_ShopDetailActivity activity;

    /**
     * The list is taken as a raw List and read as Shop objects. The context is used only to get
     * the inflater.
     */
    public ShopListAdapter2(CityService_ShopDetailActivity activity,List shops, Context context)
    {
        super();
        this.activity=activity;
        this.shops = shops;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getCount()
    {
        // shops must be non-null before the adapter is attached, since the list view asks for the
        // count first.
        return shops.size();
    }

    public Object getItem(int position)
    {
        return shops.get(position);
    }

    public long getItemId(int position)
    {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ShopViewHolder2 holder;
        // Views are inflated and looked up only for new rows. Recycled rows get their holder back
        // from the tag set here.
        if (convertView == null)
        {
            holder = new ShopViewHolder2(this);
            // With a null parent, the list does not apply the layout root's XML layout parameters
            // to the row.
            convertView = inflater.inflate(R.layout.city_service_storedetail_shoplist_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.store_shops_item_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.store_shops_item_tv_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.store_shops_item_tv_addr);
            holder.distanceView = (TextView) convertView.findViewById(R.id.store_shops_item_tv_distance);

            holder.image1View = (ImageView) convertView.findViewById(R.id.store_shops_item_img_1);
            holder.image2View= (ImageView) convertView.findViewById(R.id.store_shops_item_img_2);
            holder.image3View = (ImageView) convertView.findViewById(R.id.store_shops_item_img_3);
            holder.image4View = (ImageView) convertView.findViewById(R.id.store_shops_item_img_4);
            holder.image5View = (ImageView) convertView.findViewById(R.id.store_shops_item_img_5);

            convertView.setTag(holder);
        } else
        {
            holder = (ShopViewHolder2) convertView.getTag();
        }

        Shop shop=(Shop) getItem(position);

        // A null name or address clears the text the recycled row holds.
        if (shops.get(position).getName() != null)
        {
            holder.nameView.setText(shops.get(position).getName());
        } else
        {
            holder.nameView.setText("");
        }
        // Only the first URL is shown; a null or empty list clears the recycled row's image.
        if(shop.getImageUrlList()!=null&&shop.getImageUrlList().size()>0){
            ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(shop.getImageUrlList().get(0)), holder.imageView, ApplicationContext.getInstance().getDisplayOptions(),ApplicationContext.getInstance().getImageCache());
        }else{
            ImageLoader.getInstance().displayImage(null, holder.imageView);
        }

        // As with the name, a null address sets empty text so a recycled row does not keep the
        // previous shop's address.
        if (shop.getAddress() != null)
        {
            holder.addressView.setText(shop.getAddress());
        } else
        {
            holder.addressView.setText("");
        }
        return convertView;
    }
}
