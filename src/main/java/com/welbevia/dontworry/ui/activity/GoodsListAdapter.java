/*
 * List adapter for goods rows on the goods list screen. The activity supplies the list through
 * setGoods and then notifies the adapter. Each row is inflated once, its child views are cached in
 * a GoodsListViewHolder stored as the view tag, and the row is reused on scroll. Images go through
 * the shared ImageLoader, using the activity's display options and the app image cache.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.app.lib.bean.shopnc.GoodsList;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;

import java.util.List;

import org.welbevia.cityservice.R;

class GoodsListAdapter extends BaseAdapter {
    final CityService_GoodsListActivity activity;
    private List<GoodsList> goods;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Only the reference is stored, so later additions to that same list appear after
     * notifyDataSetChanged without calling setGoods again.
     */
    public void setGoods(List<GoodsList> goods) {
        this.goods = goods;
    }

    public GoodsListAdapter(CityService_GoodsListActivity activity, Context c) {
        this.activity = activity;
        this.context = c;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem reads the list directly, so it is only safe for positions below getCount.
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsListViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GoodsListViewHolder(this);
            // The row is inflated with a null parent, so the root's XML layout params are not
            // applied.
            convertView = inflater.inflate(R.layout.city_service_goodslist_item, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.goodslist_item_img);
            viewHolder.newPriceView = (TextView) convertView.findViewById(R.id.goodslist_item_text_money_new);
            viewHolder.oldPriceView = (TextView) convertView.findViewById(R.id.goodslist_item_text_money_old);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.goodslist_item_tv_name);
            convertView.setTag(viewHolder);
        } else {
            // A reused row already carries its holder in the tag, so no findViewById calls are
            // repeated on rebind.
            viewHolder = (GoodsListViewHolder) convertView.getTag();
        }
        GoodsList item = (GoodsList) getItem(position);
        viewHolder.newPriceView.setText(item.getGoods_price());
        viewHolder.oldPriceView.setText(item.getGoods_marketprice());
        viewHolder.nameView.setText(item.getGoods_name());
        // Only a non-null url is loaded with the activity's options and the app cache; otherwise
        // the loader is called with null and no options.
        if (item.getGoods_image_url() != null)
            ImageLoader.getInstance().displayImage(item.getGoods_image_url(), viewHolder.imageView, activity.displayOptions, ApplicationContext.getInstance().getImageCache());
        else
            ImageLoader.getInstance().displayImage(null, viewHolder.imageView);
        return convertView;
    }
}
