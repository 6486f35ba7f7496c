/*
 * Feeds a spinner from a list of CityList areas. The platform's simple spinner layouts are used
 * for the closed view and for the drop-down, and each row is one TextView showing the area name.
 * setDatas does not call notifyDataSetChanged, so a spinner already on screen only refreshes when
 * that is called.
 */
package com.welbevia.app.lib.bean.shopnc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 地区下拉框的适配器：每项显示 area_name，getItem 返回对应的 CityList。
 */
public class InvoiceAddSpinnerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<CityList> datas;

	public InvoiceAddSpinnerAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setDatas(ArrayList<CityList> datas) {
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
	}

	private View bind(int position, View convertView, ViewGroup parent, int layout) {
		// Reuses a recycled view when one is given. The cast to TextView below relies on both
		// platform layouts having a TextView as their root.
		if (convertView == null) {
			convertView = inflater.inflate(layout, parent, false);
		}
		String name = datas.get(position).getArea_name();
		((TextView) convertView).setText(name == null ? "" : name);
		return convertView;
	}
}
