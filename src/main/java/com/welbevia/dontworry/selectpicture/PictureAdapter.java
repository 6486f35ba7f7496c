/*
 * Feeds the picture grid from the activity's current directory, with one fixed cell ahead of the
 * pictures. Cells are recycled through GridItemHolder tags. Each picture cell loads its thumbnail
 * from a file URI through the activity's image loader. Its check button shows whether the path is
 * in the activity's selected set and gets a PictureCheckClickListener for that item.
 */
package com.welbevia.dontworry.selectpicture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import org.welbevia.cityservice.R;

class PictureAdapter extends BaseAdapter{
	final SelectPictureActivity activity;
	
	PictureAdapter(SelectPictureActivity activity){
		this.activity = activity;
	}

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount () {
        // The extra one is the camera cell at position 0, so three pictures give a count of 4.
        return activity.currentDirectory.pictures.size() + 1;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem (int position) {
        return null;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId (int position) {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        View item;
        GridItemHolder holder;
        if (convertView == null) {
            item = View
                    .inflate(activity.context, R.layout.grid_item_picture, null);

            holder = new GridItemHolder(activity);
            holder.thumbnail = (ImageView) item.findViewById(R.id.iv);
            holder.checkButton = (Button) item.findViewById(R.id.check);

            item.setTag(holder);

        } else {
            item = convertView;
            holder = (GridItemHolder) item.getTag();
        }

        if (position == 0) {
            holder.thumbnail.setImageResource(R.drawable.pickphotos_to_camera_normal);
            // Hidden rather than gone, so the cell keeps its layout; a recycled picture cell sets
            // it visible again below.
            holder.checkButton.setVisibility(View.INVISIBLE);
        } else {
            holder.checkButton.setVisibility(View.VISIBLE);

            // Positions are shifted by one for the camera cell, so position 3 reads
            // pictures.get(2).
            PictureItem item1 = activity.currentDirectory.pictures.get(position-1);
            String url = "file://" + item1.path;
            activity.imageLoader.displayImage(url, holder.thumbnail,
                    activity.displayOptions);
            boolean isSelected = activity.selectedPaths.contains(item1.path); 
            // A new listener is set on every bind, since a recycled button would otherwise act on
            // the item it showed before.
            holder.checkButton.setOnClickListener(new PictureCheckClickListener(this, item1));
            
            holder.checkButton.setSelected(isSelected);
        }

        return item;
    }
	
}
