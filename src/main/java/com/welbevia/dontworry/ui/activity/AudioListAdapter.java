package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbevia.pg.lib.base.bean.DownloadRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频列表 of MoreAboutScenic: the names of the scenic's resources of type "audio", from the
 * serializable list extra "resList" (List of DownloadRes) of the activity it is made for.
 */
class AudioListAdapter extends BaseAdapter {
	private final List<String> names = new ArrayList<String>();
	private final LayoutInflater inflater;

	AudioListAdapter(Context context) {
		this(context, "audio");
	}

	AudioListAdapter(Context context, String resType) {
		this.inflater = LayoutInflater.from(context);
		for (DownloadRes res : resources(context)) {
			if (resType.equals(res.getResType()))
				names.add(res.getResName());
		}
	}

	/** the resources the activity was started with, none without the extra */
	@SuppressWarnings("unchecked")
	static List<DownloadRes> resources(Context context) {
		Object list = ((Activity) context).getIntent().getSerializableExtra("resList");
		return list != null ? (List<DownloadRes>) list : new ArrayList<DownloadRes>();
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(names.get(position));
		return convertView;
	}
}
