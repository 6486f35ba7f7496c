/*
 * Grid adapter for user images on the shop detail screen. Each cell shows the uploader's nickname
 * and a thumbnail, loaded by the shared ImageLoader after AppPaths resolves the path. Cells are
 * recycled through a UserImageViewHolder kept in each cell's tag. The list passed in is held by
 * reference, so edits to it appear after notifyDataSetChanged.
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

class UserImageAdapter extends BaseAdapter {
    List<UserImage> userImages;
    Context context;
    LayoutInflater inflater;
    final CityService_ShopDetailActivity activity;

    /**
     * The list is taken as a raw List and read as UserImage objects. The context is used only to
     * get the inflater.
     */
    public UserImageAdapter(CityService_ShopDetailActivity activity,List userImages, Context context) {
        this.activity=activity;
        this.userImages = userImages;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // userImages must be non-null before the adapter is attached to a grid.
        return userImages.size();
    }

    public Object getItem(int position) {
        return userImages.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when images are added or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        UserImageViewHolder holder;
        // Only new cells inflate the layout and look up their views. Recycled cells reuse the
        // holder stored in their tag.
        if (convertView == null) {
            holder = new UserImageViewHolder(this);
            // With a null parent, the grid does not apply the layout root's XML layout parameters
            // to the cell.
            convertView = inflater.inflate(R.layout.scenic_details_find_gridview_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.detail_xianchang_grid_item_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.detail_xianchang_grid_item_name);
            holder.numView = (TextView) convertView.findViewById(R.id.detail_xianchang_grid_item_num);
            convertView.setTag(holder);
        } else {
            holder = (UserImageViewHolder) convertView.getTag();
        }

        // A null nickname clears whatever text the recycled row showed before.
        if (userImages.get(position).getNickName() != null) {
            holder.nameView.setText(userImages.get(position).getNickName());
        } else {
            holder.nameView.setText("");
        }

        // Null paths and paths of length 0 or 1 are not loaded; the recycled row's earlier image
        // is cleared instead.
        if (userImages.get(position).getThumbPath() != null&&userImages.get(position).getThumbPath().length()>1) {
            // The loader receives the resolved URL, the app's display options and its image cache
            // as the displayer, the same as in the other adapters here.
            ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(userImages.get(position).getThumbPath()), holder.imageView, ApplicationContext.getInstance().getDisplayOptions(),ApplicationContext.getInstance().getImageCache());
        } else {
            ImageLoader.getInstance().displayImage(null, holder.imageView);
        }
        return convertView;
    }
}
