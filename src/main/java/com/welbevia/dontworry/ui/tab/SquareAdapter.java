/*
 * List adapter for UserImage entries, each row wrapped in a SwipeLayout whose open state
 * swipeManager tracks by position. getView inflates or recycles a row, then binds the nickname,
 * the description, the praise count and a distance from the current location. It loads the
 * thumbnail through ImageLoader with the options and listener given to the constructor. On each
 * bind it attaches new click listeners built with this adapter and the row's position.
 */
package com.welbevia.dontworry.ui.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.views.widget.sharetuil.SwipeAdapterInterface;
import com.welbevia.dontworry.views.widget.sharetuil.SwipeItemManagerInterface;
import com.welbevia.dontworry.views.widget.sharetuil.SwipeItemMangerImpl;
import com.welbevia.dontworry.views.widget.sharetuil.SwipeLayout;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.imageloader.core.ImageDisplayOptions;
import com.welbevia.imageloader.core.listener.ImageDisplayer;
import com.welbevia.pg.lib.base.PraiseShareRequest;
import com.welbevia.pg.lib.base.UserImage;

import java.text.DecimalFormat;
import java.util.List;

import org.welbevia.cityservice.R;

public class SquareAdapter extends BaseAdapter implements
		SwipeAdapterInterface, SwipeItemManagerInterface {

	/**
	 * Overwritten on every getView with the bound item's count, so it holds the value of whichever
	 * row was bound last.
	 */
	int praiseNum;
	PraiseShareRequest request;
	Context context;
	private ImageDisplayOptions displayOptions;
	private ImageDisplayer loadingListener;

	SwipeLayout openSwipe = null;

	/**
	 * Gets initialize for freshly inflated rows and updateConvertView for recycled ones, keeping
	 * its swipe state aligned with the row's current position.
	 */
	protected SwipeItemMangerImpl swipeManager = new SwipeItemMangerImpl(this);
	/**
	 * Always gives two decimals and at least one integer digit: 1234.567 becomes "1234.57" and 0.5
	 * becomes "0.50".
	 */
	DecimalFormat distanceFormat = new DecimalFormat("######0.00");

	
	private LayoutInflater inflater;

	public List<UserImage> images;

	public SquareAdapter(Context context, List<UserImage> images,
			ImageDisplayer loadingListener,ImageDisplayOptions displayOptions) {
		super();
		this.context = context;
		this.images = images;
		this.inflater = LayoutInflater.from(context);
		this.displayOptions = displayOptions;
		this.loadingListener = loadingListener;
	}

	/**
	 * Only swaps the list reference; the ListView redraws only after notifyDataSetChanged is
	 * called.
	 */
	public void setImages(List<UserImage> images) {
		this.images = images;

	}
	

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	/**
	 * Every position shares the same swipe layout id.
	 */
	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.sqruare_swipe;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SquareViewHolder holder;

		if (convertView == null) {
			// Passing the parent with attach set to false lets the row take the parent's layout
			// params without being added to it here.
			convertView = inflater.inflate(R.layout.square_listview_item, parent,
					false);
			holder = new SquareViewHolder(this);
			holder.thumbView = (ImageView) convertView
					.findViewById(R.id.sqruare_item_img);
			holder.praiseIcon = (ImageView) convertView
					.findViewById(R.id.sqruare_item_zan);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.sqruare_item_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.sqruare_item_text);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.sqruare_item_zan_text);
			holder.praiseView = (TextView) convertView
					.findViewById(R.id.sqruare_item_loc_text);
			holder.swipeLayout = (SwipeLayout) convertView
					.findViewById(getSwipeLayoutResourceId(position));
			holder.deleteLayout = (LinearLayout) convertView
					.findViewById(R.id.sqruare_ll_menu);
			// Attached once at inflation; recycled rows keep this listener, so it is not added
			// again on rebind.
			holder.swipeLayout
					.addSwipeListener(new SquareSwipeListener(this));
			convertView.setTag(holder);
			swipeManager.initialize(convertView, position);
		} else {
			holder = (SquareViewHolder) convertView.getTag();
			swipeManager.updateConvertView(convertView, position);
		}

		UserImage item = (UserImage) getItem(position);

		String nickName = item.getNickName();
		// A null or empty nickname shows a fixed placeholder name; the description below falls
		// back the same way.
		if (nickName != null && !nickName.equals("")) {
			holder.nameView.setText(nickName);
		} else {
			holder.nameView.setText("未知用户");
		}

		String desc = item.getDesc();
		if (desc != null && !desc.equals("")) {
			holder.timeView.setText(desc);
		} else {
			holder.timeView.setText("来自城市服务");
		}

		praiseNum = item.getPraiseNum();
		// The praise count goes into contentView, and the distance further down goes into
		// praiseView.
		holder.contentView.setText(praiseNum + "");
		// Either coordinate being exactly 0 counts as no position, so an item at latitude 30.5 and
		// longitude 0.0 shows the unknown-distance text.
		if (item.getLat() != 0.0 && item.getLon() != 0.0) {

			if (ApplicationContext.getInstance().getLocation() != null) {
				LatLng pt1 = new LatLng(ApplicationContext.getInstance()
						.getLocation().getLatitude(), ApplicationContext
						.getInstance().getLocation().getLongitude());
				LatLng pt2 = new LatLng(item.getLat(), item.getLon());
				double distance = calculateDistance(pt1, pt2);
				// Example: 8765.4 shows as "8765.40M", while 15250 is divided to 15.25 and shows
				// as "15.25KM".
				if (distance < 10000D) {
					holder.praiseView.setText(distanceFormat.format(distance)
							+ "M");
				} else {
					holder.praiseView.setText(distanceFormat
							.format(distance / 1000D) + "KM");
				}
			} else {
				holder.praiseView.setText("未知距离");
			}
		} else {
			holder.praiseView.setText("未知距离");
		}

		// A non-empty thumbnail path is loaded. With no thumbnail path the full image path is
		// used, and with neither the loader is passed null. An empty thumbnail path counts as
		// no thumbnail path.
		if (item.getThumbPath() != null && item.getThumbPath().length() > 0) {
			ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(item.getThumbPath()),
					holder.thumbView, displayOptions,
					loadingListener);
		}
		if (item.getThumbPath() == null || item.getThumbPath().length() == 0) {
			if (item.getImagePath() != null) {
				ImageLoader.getInstance().displayImage(AppPaths.resolveUrl(item.getImagePath()),
						holder.thumbView, displayOptions,
						loadingListener);
			} else {
				ImageLoader.getInstance().displayImage(null,
						holder.thumbView, displayOptions,
						loadingListener);
			}
		}

		// Click listeners are set again on every bind so each click carries the current position and
		// item.
		holder.swipeLayout.setOk(false);
		holder.praiseIcon.setOnClickListener(new SquareZanClickListener(this,position));
		holder.thumbView.setOnClickListener(new SquareImageClickListener(this,item,position));
		holder.deleteLayout.setOnClickListener(new SquareMenuClickListener(this,position));


		return convertView;
	}

	/**
	 * getView reads the result as meters when it picks between the M and KM suffixes.
	 */
	private double calculateDistance(LatLng pt1, LatLng pt2) {
		return DistanceUtil.getDistance(pt1, pt2);
	}

}
