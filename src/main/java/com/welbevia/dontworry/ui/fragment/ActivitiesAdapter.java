/*
 * Feeds a list of activity records into a grid, each cell showing the record's title and, when it
 * has image links, its first image loaded asynchronously through the shared image loader. Cells
 * are inflated with the owning fragment's inflater, so the fragment must have stored it before the
 * grid asks for views. A holder kept in each cell's tag lets recycled cells skip repeated view
 * lookups.
 */
package com.welbevia.dontworry.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.app.lib.bean.LocOrgActivity;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.imageloader.core.ImageDisplayOptions;
import com.welbevia.imageloader.core.ImageLoader;

import java.util.List;

import org.welbevia.cityservice.R;

class ActivitiesAdapter extends BaseAdapter
{

	List<LocOrgActivity> activities;
	final ScenicActivitiesFragment fragment;

	public ActivitiesAdapter(ScenicActivitiesFragment fragment,List activities)
	{		
		this.fragment=fragment;
		this.activities = activities;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the grid shows nothing instead of failing.
		return activities == null ? 0 : activities.size();
	}

	@Override
	public Object getItem(int position)
	{
		return activities.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are the positions themselves, so they change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ActivitiesViewHolder vh = null;

		if (convertView == null)
		{
			vh = new ActivitiesViewHolder(this);

			convertView = fragment.inflater.inflate(R.layout.item_activities, null);

			vh.icon = (ImageView) convertView
					.findViewById(R.id.iv_activitiesIcon);

			vh.name = (TextView) convertView.findViewById(R.id.tv_activitiesName);

		}
		else
		{
			// A recycled cell already carries the holder stored by the setTag call below.
			vh = (ActivitiesViewHolder) convertView.getTag();
		}

		LocOrgActivity activity = activities.get(position);

		vh.name.setText(activity.getTitle());

		List<String> imgUrl = activity.getImgUrl();
		
		// Only the first link is used; a null or empty list leaves the icon as it is.
		if (imgUrl != null && imgUrl.size() > 0)
		{
			String firstImg = imgUrl.get(0);
			String urlName=AppPaths.resolveUrl(firstImg);

			// A null result from resolveUrl skips loading entirely.
			if (urlName != null)
			{
				ImageDisplayOptions options = ApplicationContext.getInstance()
						.getDisplayOptions();

				ImageLoader.getInstance().displayImage(urlName, vh.icon,
						options, null);
			}
		}

		// The tag is set on every call so a freshly inflated cell carries its holder for later
		// reuse.
		convertView.setTag(vh);

		return convertView;
	}

}
