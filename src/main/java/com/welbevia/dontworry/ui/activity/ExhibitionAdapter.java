/*
 * Shows each ExhibitionInfo as a list row with text, a remote image and five click targets. The
 * owning activity supplies the list through setExhibitions and then calls notifyDataSetChanged.
 * Rows reuse recycled views through an ItemViewHolder kept in the view tag.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionInfo;

import java.util.List;

import org.welbevia.cityservice.R;

class ExhibitionAdapter extends BaseAdapter {
	/**
	 * getCount treats null as an empty list, so no rows appear until a list is set.
	 */
	List<ExhibitionInfo> exhibitions;

	/**
	 * Only replaces the reference and does not notify; the caller must trigger the redraw.
	 */
	public void setExhibitions(List<ExhibitionInfo> exhibitions) {
		this.exhibitions = exhibitions;
	}

	Context context;

	final CityService_ExhibitionActivity activity;

	public ExhibitionAdapter(CityService_ExhibitionActivity activity, Context context) {
		this.activity = activity;

		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return exhibitions == null ? 0 : exhibitions.size();
	}

	public Object getItem(int position) {
		return exhibitions.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	LayoutInflater inflater;

	public View getView(int position, View view, ViewGroup group) {
		ItemViewHolder holder = null;
		// A new row is inflated and its child views are found once. A recycled row gets the same
		// holder back from its tag, which skips findViewById.
		if (view == null) {
			holder = new ItemViewHolder(this);

			view = inflater.inflate(R.layout.exh_list_item, null);
			holder.phoneTextView = (TextView) view.findViewById(R.id.exh_list_item_tv_name);
			holder.addressTextView = (TextView) view.findViewById(R.id.exh_list_item_text_info);
			holder.detailTextView = (TextView) view.findViewById(R.id.exh_list_item_text_time);
			holder.tagTextView = (TextView) view.findViewById(R.id.exh_list_item_text_money);
			holder.priceTextView = (TextView) view.findViewById(R.id.exh_list_item_tv_distance);
			holder.nameTextView = (TextView) view.findViewById(R.id.exh_list_item_text_loc);
			holder.photoImageView = (ImageView) view.findViewById(R.id.exh_list_item_img);
			holder.infoLayout = (LinearLayout) view.findViewById(R.id.exh_list_item_layout_loc);
			holder.countTextView = (TextView) view.findViewById(R.id.exh_list_item_tv_addr);
			holder.topLayout = (RelativeLayout) view.findViewById(R.id.exh_list_item_layout_exhibition);
			holder.bottomLayout = (RelativeLayout) view.findViewById(R.id.exh_list_item_layout_exhibitionFloor);
			holder.arrowImageView = (ImageView) view.findViewById(R.id.exh_list_item_img_szs);
			holder.iconImageView = (ImageView) view.findViewById(R.id.exh_list_item_img_navi);

			view.setTag(holder);
		} else {
			holder = (ItemViewHolder) view.getTag();
		}

		ExhibitionInfo exhibition = exhibitions.get(position);

		// Appending "" turns the price into its string form before it is displayed.
		holder.tagTextView.setText(exhibition.getPrice() + "");
		holder.countTextView.setText(exhibition.getOrgAddr());
		holder.phoneTextView.setText(exhibition.getName());
		holder.addressTextView.setText(exhibition.getDescription());
		// Joins the start and end strings with a hyphen, so "09:00" and "17:00" give
		// "09:00-17:00".
		holder.detailTextView.setText(exhibition.getStartTimeStr() + "-" + exhibition.getEndTimeStr());
		holder.nameTextView.setText(exhibition.getOrgName());

		// The image path goes through AppPaths.resolveUrl before loading. The loader uses the
		// app-wide display options and image cache.
		String url = AppPaths.resolveUrl(exhibition.getImgUrl());
		ImageLoader.getInstance().displayImage(url, holder.photoImageView, ApplicationContext.getInstance().getDisplayOptions(),
				ApplicationContext.getInstance().getImageCache());

		// Listeners are attached again on every bind, so a recycled row acts on its current
		// exhibition and not on the one it showed before. The top layout and the photo open the
		// detail through two separate listener classes.
		holder.bottomLayout.setOnClickListener(new ExhibitionFloorClickListener(this, exhibition));
		holder.topLayout.setOnClickListener(new ExhibitionDetailClickListener(this, exhibition));
		holder.arrowImageView.setOnClickListener(new ExhibitorsClickListener(this, exhibition));
		holder.iconImageView.setOnClickListener(new NavigationClickListener(this, exhibition));
		holder.photoImageView.setOnClickListener(new ExhibitionDetailClickListener2(this, exhibition));

		return view;
	}
}
