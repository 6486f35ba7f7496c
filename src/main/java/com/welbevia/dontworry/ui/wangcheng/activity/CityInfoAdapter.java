/*
 * Binds a list of JPushMessage items to rows built from item_pushmessage, showing a thumbnail,
 * title, subtitle and timestamp for each. Rows are recycled through a CityInfoViewHolder stored as
 * the view's tag, so findViewById runs only when a new row is inflated. setMessages only swaps the
 * list reference, so the adapter must be refreshed afterwards for the list view to show the
 * change.
 */
package com.welbevia.dontworry.ui.wangcheng.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.app.lib.bean.JPushMessage;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

import org.welbevia.cityservice.R;

class CityInfoAdapter extends BaseAdapter {

	Context context;
	List<JPushMessage> messages;
	final CityInfoActivity activity ;
	LayoutInflater inflater;
	
	/**
	 * The raw List is assigned to the typed field unchecked, so its elements must be JPushMessage
	 * or getView throws ClassCastException.
	 */
	public CityInfoAdapter(CityInfoActivity activity,List messages,Context context) {
		this.activity = activity;
		this.messages=messages;
		this.context=context;
		inflater=LayoutInflater.from(context);
	}
	public void setMessages(List<JPushMessage> messages){
		this.messages=messages;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list stays empty until messages are set.
		if(messages==null)
			return 0;
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order does.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityInfoViewHolder holder = null;
		// With no row to recycle, one is inflated and its child views cached in a new holder;
		// otherwise the holder saved as the tag is reused.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.item_pushmessage, null);
			holder=new CityInfoViewHolder(this);
			holder.titleView=(TextView) convertView.findViewById(R.id.info_tvtitle);
			holder.subTitleView=(TextView) convertView.findViewById(R.id.info_tvsubtitle);
			holder.timeView=(TextView) convertView.findViewById(R.id.info_tvtime);
			holder.imageView=(ImageView) convertView.findViewById(R.id.info_img);
			convertView.setTag(holder);
		}else{
			holder=(CityInfoViewHolder) convertView.getTag();
		}
		JPushMessage message = messages.get(position);
		// A null entry leaves a recycled row showing whatever it last displayed.
		if(message!=null){
			ImageLoader.getInstance().displayImage(message.getThumbImgUrl(), holder.imageView, ApplicationContext.getInstance().getDisplayOptions(), ApplicationContext.getInstance().getImageCache());
			holder.titleView.setText(message.getTitle());
			holder.subTitleView.setText(message.getSubTitle());
			// java.sql.Date and Time format the same millisecond value in the default time zone,
			// giving text of the form yyyy-mm-dd hh:mm:ss.
			holder.timeView.setText(new Date(message.time)+" "+new Time(message.time));
		}
		return convertView;
	}

}
