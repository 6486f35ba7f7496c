/*
 * Feeds a list view with address entries: the caller hands over a list through setAddresses,
 * getCount reports its size, and getView fills one recycled row per position with the name, the
 * phone number, and the area joined to the street.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbevia.app.lib.bean.shopnc.AddressList;

import java.util.ArrayList;

import org.welbevia.cityservice.R;

public class AddressListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<AddressList> addresses;

	public AddressListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list, as before setAddresses is first called, shows as an empty list instead of
		// failing.
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int index) {
		return addresses.get(index);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	/**
	 * Keeps the caller's list itself and does not refresh the view, so the caller must call
	 * notifyDataSetChanged to show a new or changed list.
	 */
	public void setAddresses(ArrayList<AddressList> addressList) {
		this.addresses = addressList;
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ListItemHolder holder = null;

		// Only a new row inflates the layout and looks up the three text views; a recycled row
		// brings its holder back through its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_address_item, null);
			holder = new ListItemHolder(this);
			// numView holds the name view and nameView the phone view; the text set below follows
			// the view ids, not the field names.
			holder.numView = (TextView) convertView.findViewById(R.id.textAddressName);
			holder.nameView = (TextView) convertView.findViewById(R.id.textAddressPhone);
			holder.textView = (TextView) convertView.findViewById(R.id.textAddressAddress);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}

		AddressList al = addresses.get(index);
		holder.numView.setText(al.getTrue_name()==null?"":al.getTrue_name());
		holder.nameView.setText(al.getMob_phone()==null?"":al.getMob_phone());
		// Null fields print as empty text; area and street are joined by a tab, so a missing area
		// leaves the line starting with a tab.
		holder.textView.setText((al.getArea_info()==null?"":al.getArea_info()) + "\t" + (al.getAddress()==null?"":al.getAddress()));
		return convertView;
	}
}
