/*
 * Feeds a list view with comments. It inflates a row layout only when no recycled view is offered
 * and keeps the row's two TextViews in a ViewHolder stored as the view's tag. Each getView fills
 * them from the comment at that position.
 */
package com.welbevia.dontworry.views.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbevia.pg.lib.base.bean.comment.CommentDto;

import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

/**
 * 评论列表: one row per comment with its content and creation time. setComments replaces the
 * list (null = none); call notifyDataSetChanged afterwards if the adapter is already shown.
 */
public class CommentAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private List<CommentDto> comments = new ArrayList<CommentDto>();

	public CommentAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setComments(List<CommentDto> comments) {
		// Keeps the caller's list itself, not a copy; null becomes an empty list, so getCount
		// returns 0.
		this.comments = comments != null ? comments : new ArrayList<CommentDto>();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a comment's id changes when the list is replaced or
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// With no recycled row, one is inflated and its views are looked up once; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_adapter_item, parent, false);
			holder = new ViewHolder();
			holder.contentText = (TextView) convertView.findViewById(R.id.comment_item_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.comment_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommentDto comment = comments.get(position);
		// A null content or time is shown as an empty string.
		holder.contentText.setText(comment.getContent() != null ? comment.getContent() : "");
		holder.timeText.setText(comment.getCreateTime() != null ? comment.getCreateTime() : "");
		return convertView;
	}

	static class ViewHolder {
		TextView contentText;
		TextView timeText;
	}
}
