/*
 * Exhibition list adapter for the show activity. Rows are recycled through a ShowViewHolder kept
 * in each row's tag, and each is filled with the name, image and address of the exhibition at its
 * position. Images are loaded by the shared ImageLoader with the app's display options and its
 * image cache as the displayer. Click listeners are created on every bind, so a recycled row
 * always acts on the exhibition it now shows.
 */
package com.welbevia.dontworry.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.imageloader.core.display.ImageDisplayer;
import com.welbevia.pg.lib.base.bean.exhibition.Exhibition;

import java.util.List;

import org.welbevia.cityservice.R;

/**
 * Exhibition list adapter; tapping a name opens the exhibitors, tapping an address opens the venue floors.
 */
class ShowAdapter extends BaseAdapter {
    /**
     * exhibitions, activity and inflater are assigned from outside. getCount needs exhibitions,
     * and getView also needs inflater, before the adapter is attached.
     */
    List<Exhibition> exhibitions;
    CityService_ShowActivity activity;
    LayoutInflater inflater;
    /**
     * Read once when the adapter is created, so the same displayer object is used for every row.
     */
    private ImageDisplayer loadingListener= ApplicationContext.getInstance().getImageCache();
    @Override
    public int getCount()
    {
        return exhibitions.size();
    }

    @Override
    public Object getItem(int position)
    {
        return exhibitions.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ShowViewHolder holder;
        // Only new rows inflate the layout and look up their views. Recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null)
        {
            holder = new ShowViewHolder(this);
            convertView = inflater.inflate(R.layout.city_service_show_list_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.show_item_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.show_list_item_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.show_list_item_time);
            holder.addressView = (TextView) convertView.findViewById(R.id.show_list_item_text_loc);
            convertView.setTag(holder);
        } else
        {
            holder = (ShowViewHolder) convertView.getTag();
        }

        final Exhibition exhibition = (Exhibition) getItem(position);
        if (exhibition.getName() != null)
        {
            holder.nameView.setText(exhibition.getName());
        } else
        {
            holder.nameView.setText("");
        }

        if (exhibition.getImgUrl() != null)
        {
             // URLs go through AppPaths.resolveUrl before loading; a null URL clears the recycled
             // row's image.
             ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(exhibition.getImgUrl()), holder.imageView, ApplicationContext.getInstance().getDisplayOptions(),this.loadingListener);
        } else
        {
            ImageLoader.getInstance().displayImage(null, holder.imageView);
        }
        // A null address sets empty text so a recycled row does not keep the previous exhibition's
        // address.
        if (exhibition.getAddr() != null)
        {
            holder.addressView.setText(exhibition.getAddr());
        } else
        {
            holder.addressView.setText("");
        }
        // These replace the listeners from the row's previous exhibition. Without them, a recycled
        // row would open the wrong exhibition.
        holder.addressView.setOnClickListener(new ShowFloorClickListener(this, exhibition));
        holder.nameView.setOnClickListener(new ShowExhibitorsClickListener(this, exhibition));
        return convertView;
    }
}
