/*
 * Backs the category popup list on the goods list screen. Each row is inflated once, and its name
 * view and clickable layout are cached in a PopupViewHolder kept as the view tag. Each bind sets
 * the label from the PopupItem at that position and wires the row's click.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.welbevia.cityservice.R;

/**
 * Adapter for popup choices. A tap loads the goods of that category, shows its name and closes the
 * popup.
 */
class PopupAdapter extends BaseAdapter {
    Context context;
    List<PopupItem> items;
    LayoutInflater inflater;
    final CityService_GoodsListActivity activity;

    /**
     * items is a raw List that is treated as holding PopupItem objects; any other element type
     * fails with ClassCastException when its row is bound.
     */
    public PopupAdapter(CityService_GoodsListActivity activity, Context context, List items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be given at construction, because getCount reads its size directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PopupViewHolder holder;
        if (convertView == null) {
            holder = new PopupViewHolder(this);
            // The row is inflated with a null parent, so the root's XML layout params are not
            // applied.
            convertView = inflater.inflate(R.layout.city_service_goodslist_popwindows_listitem, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.goodslist_pop_listitem_name);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.goodslist_pop_listitem_layout);
            convertView.setTag(holder);
        } else {
            holder = (PopupViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position).getName());
        // A new listener is attached on each bind because a recycled row shows a different
        // position each time; keeping the old one would open the wrong category.
        holder.layout.setOnClickListener(new PopupItemClickListener(this, position));
        return convertView;
    }
}
