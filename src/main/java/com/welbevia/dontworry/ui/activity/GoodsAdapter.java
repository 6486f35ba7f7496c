/*
 * Adapts a list of Goods to rows of the myorder_list_item layout, showing each item's first photo,
 * its name, its price and its count. getView inflates a row only when no recycled view is offered,
 * and it stores a GoodsViewHolder in the view's tag so recycled rows reuse the child views already
 * looked up. Images go through the shared ImageLoader, using the display options and cache held by
 * ApplicationContext.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.app.lib.bean.javashop.Goods;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;

import java.util.List;

import org.welbevia.cityservice.R;

class GoodsAdapter extends BaseAdapter {

    final MyOrderActivity activity;
    List<Goods> goods;
    Context context;
    LayoutInflater inflater;

    /**
     * The raw List is stored unchecked as List<Goods>, so a non-Goods element fails only at the
     * cast in getView; a null list makes getCount throw.
     */
    public GoodsAdapter(MyOrderActivity myOrderActivity, List goods,Context context) {
        this.activity = myOrderActivity;
        this.goods = goods;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay attached to an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new GoodsViewHolder(this);
            // Inflating with a null parent drops the layout params that the row root declares in
            // XML.
            convertView = inflater.inflate(R.layout.myorder_list_item,null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.order_list_item_img);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.order_list_item_tv_name);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.order_list_item_tv_price);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.order_list_item_tv_num);

            convertView.setTag(viewHolder);
        }else{
            // A recycled view must come from this method, otherwise its tag is not a
            // GoodsViewHolder and the cast fails.
            viewHolder = (GoodsViewHolder) convertView.getTag();
        }
        Goods good = (Goods) getItem(position);
        // Only the first photo is loaded. A null or empty photo list skips the load and clears the image.
        if(good.getGoods_photos()!=null &&good.getGoods_photos().size()>0) {
            ImageLoader.getInstance().displayImage(good.getGoods_photos().get(0), viewHolder.image,
                    ApplicationContext.getInstance().getDisplayOptions(),
                    ApplicationContext.getInstance().getImageCache());
        } else {
            ImageLoader.getInstance().displayImage(null, viewHolder.image);
        }
        viewHolder.nameText.setText(good.getGoods_name());
        // The price is appended to "$" as text, so a price of 12.5 shows as "$12.5".
        viewHolder.priceText.setText("$"+good.getGoods_price());
        // Appending "" makes the argument a String, so setText always receives text and never a
        // number it could read as a resource id.
        viewHolder.countText.setText(good.getCount()+"");

        return convertView;
    }

}
