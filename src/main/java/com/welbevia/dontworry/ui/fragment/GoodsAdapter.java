/*
 * Shows the scenic detail's slogan entries in a grid, each cell with its slogan text and an image
 * loaded asynchronously. It keeps no list of its own: every call reads fragment.scenicDetail
 * afresh, so the grid reflects whatever detail the fragment holds when it next redraws.
 */
package com.welbevia.dontworry.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.app.lib.bean.LocSloganMedium;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.imageloader.core.ImageDisplayOptions;
import com.welbevia.imageloader.core.ImageLoader;

import org.welbevia.cityservice.R;

class GoodsAdapter extends BaseAdapter
{
	final ScenicGoodsFragment fragment;

	GoodsAdapter(ScenicGoodsFragment fragment)
	{

		this.fragment = fragment;
	}

	@Override
	public int getCount()
	{
		// Zero when either the detail or its slogan list is missing, so the grid never asks
		// getItem for a position.
		if (fragment.scenicDetail != null && fragment.scenicDetail.getLocSlogans() != null)
			return fragment.scenicDetail.getLocSlogans().size();

		return 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Only reached for positions below getCount, which means the detail and its list exist.
		return fragment.scenicDetail.getLocSlogans().get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		GoodsViewHolder vh = null;

		if (convertView == null)
		{
			vh = new GoodsViewHolder(this);

			convertView = fragment.inflater.inflate(R.layout.item_goods, null);

			vh.icon = (ImageView) convertView.findViewById(R.id.iv_goodsIcon);

			vh.name = (TextView) convertView.findViewById(R.id.tv_goodsName);

		}
		else
		{
			vh = (GoodsViewHolder) convertView.getTag();
		}

		LocSloganMedium lsm = (LocSloganMedium) getItem(position);

		vh.name.setText(lsm.getSlogan());

		String url = lsm.getImgUrl();

		// The raw image path is resolved into a loadable URL; a null result skips loading and
		// leaves the icon as it was.
		url =AppPaths.resolveUrl(url);
		if (url != null)
		{
			ImageDisplayOptions options = ApplicationContext.getInstance()
					.getDisplayOptions();

			ImageLoader.getInstance().displayImage(url, vh.icon, options, null);
		}

		// Stores the holder so a recycled cell takes the else branch above.
		convertView.setTag(vh);

		return convertView;
	}

}
