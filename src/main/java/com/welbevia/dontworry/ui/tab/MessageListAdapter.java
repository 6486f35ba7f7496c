/*
 * Adapter that shows push messages as rows with a thumbnail, title, subtitle and timestamp. The
 * list comes in through the constructor or setMessages and is kept as the same reference. Each
 * row's views are cached in a MessageViewHolder kept in the row's tag.
 */
package com.welbevia.dontworry.ui.tab;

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

class MessageListAdapter extends BaseAdapter {
    final Message_Tab messageTab;

    List<JPushMessage> messages;
    Context context;
    LayoutInflater inflater;

    /**
     * This takes a raw List, so its elements are only checked when getView assigns them to a
     * JPushMessage.
     */
    public MessageListAdapter(Message_Tab messageTab, List newsList,
                              Context context) {
        this.messageTab = messageTab;
        this.messages = newsList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setMessages(List<JPushMessage> messages) {
        this.messages = messages;
    }



    @Override
    public int getCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pushmessage, null);
            holder = new MessageViewHolder(this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.info_tvtitle);
            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.info_tvsubtitle);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.info_tvtime);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.info_img);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        JPushMessage p = messages.get(position);
        // A null entry skips binding, so the row keeps whatever its views already held.
        if (p != null) {
            ImageLoader.getInstance().displayImage(p.getThumbImgUrl(), holder.imageView,
                    ApplicationContext.getInstance().getDisplayOptions(),
                    ApplicationContext.getInstance().getImageCache());
            holder.titleView.setText(p.getTitle());
            holder.subtitleView.setText(p.getSubTitle());
            // time is read as epoch milliseconds. java.sql.Date prints the day as yyyy-mm-dd and
            // java.sql.Time prints the clock as hh:mm:ss, both in the default time zone, joined by
            // a space.
            holder.timeView.setText(new Date(p.time) + " "
                    + new Time(p.time));
        }

        return convertView;
    }
}
