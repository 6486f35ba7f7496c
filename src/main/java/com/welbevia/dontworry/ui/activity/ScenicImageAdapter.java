/*
 * Grid adapter for the image gallery on CityService_ChainStoreDetailActivity. Each UserImage
 * becomes a cell showing its nickname and its thumbnail, loaded through the shared ImageLoader
 * with the app's display options and image cache. Cells are recycled through
 * ScenicImageViewHolder, so the name text and the image request are set again on every call,
 * including when data is missing.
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
import com.welbevia.pg.lib.base.UserImage;

import java.util.List;

import org.welbevia.cityservice.R;

class ScenicImageAdapter
extends BaseAdapter {
    final CityService_ChainStoreDetailActivity activity;
    /**
     * This list is the caller's list and is not copied. getCount and getItem read it live, so it
     * must not be null.
     */
    List<UserImage> images;
    Context context;
    LayoutInflater inflater;

    public ScenicImageAdapter(CityService_ChainStoreDetailActivity activity, List images, Context context) {
        super();
        this.activity = activity;
        this.images = images;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object getItem(int i) {
        return this.images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ScenicImageViewHolder holder = null;
        // A cell is inflated and its views looked up only when no recycled view is passed in.
        // Otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            holder = new ScenicImageViewHolder(this);
            convertView = this.inflater.inflate(R.layout.scenic_details_find_gridview_item, null);
            holder.imageView = (ImageView)convertView.findViewById(R.id.detail_xianchang_grid_item_img);
            holder.nameView = (TextView)convertView.findViewById(R.id.detail_xianchang_grid_item_name);
            holder.numView = (TextView)convertView.findViewById(R.id.detail_xianchang_grid_item_num);
            convertView.setTag(holder);
        } else {
            holder = (ScenicImageViewHolder)convertView.getTag();
        }
        // A null nickname is cleared to empty text, so a recycled cell does not show the previous
        // image's name.
        if (this.images.get(position).getNickName() != null) {
            holder.nameView.setText(this.images.get(position).getNickName());
        } else {
            holder.nameView.setText("");
        }
        // A thumbnail path is loaded only if it has at least two characters. AppPaths.resolveUrl
        // turns it into the address passed to the loader.
        if (this.images.get(position).getThumbPath() != null && this.images.get(position).getThumbPath().length() > 1) {
            ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(this.images.get(position).getThumbPath()), holder.imageView, ApplicationContext.getInstance().getDisplayOptions(), ApplicationContext.getInstance().getImageCache());
        } else {
            // The loader is called even without a path, so every bind issues a request for this
            // ImageView, not only binds that have a thumbnail.
            ImageLoader.getInstance().displayImage(null, holder.imageView);
        }
        return convertView;
    }
}
