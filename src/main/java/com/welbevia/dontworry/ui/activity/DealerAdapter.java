/*
 * Backs the exhibitor list: each row shows one ExhibitorsInfo entry's logo, name and booth name.
 * Inflated rows are reused through a DealerViewHolder kept as the row's tag, so each bind must
 * overwrite every field a previous entry set. The constructor stores the list as given. The
 * activity supplies the loading listener used for logos. Taps on the booth text go to a
 * DealerLocationClickListener built around this adapter.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.pg.lib.base.bean.exhibition.ExhibitorsInfo;

import java.util.List;

import org.welbevia.cityservice.R;

class DealerAdapter extends BaseAdapter {
	final CityService_ExhibitorsActivity activity;
	List<ExhibitorsInfo> exhibitors;
	Context context;
	LayoutInflater inflater;

	public DealerAdapter(CityService_ExhibitorsActivity activity,List<ExhibitorsInfo> exhibitors,Context context){
		super();
		this.activity=activity;
		this.exhibitors=exhibitors;
		this.context=context;
		inflater=LayoutInflater.from(this.context);
	}
	@Override
	public int getCount() {
		// A null exhibitor list (no exhibitors in the reply) counts as empty.
		return exhibitors == null ? 0 : exhibitors.size();
	}

	@Override
	public Object getItem(int position) {
		// Reads the list directly. The list only asks for positions below getCount, and getCount
		// is zero for a null list.
		return exhibitors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DealerViewHolder holder;
		
		// A row is inflated only when none is offered for reuse. Its three child views are found
		// once and kept in the holder, so later binds skip findViewById.
		if(convertView==null){
			holder=new DealerViewHolder(this);
			convertView=inflater.inflate(R.layout.showdealer_item, null);
			holder.logoView=(ImageView)convertView.findViewById(R.id.dealer_item_img);
			holder.nameView=(TextView)convertView.findViewById(R.id.dealer_item_name);
			holder.locView=(TextView)convertView.findViewById(R.id.dealer_item_text_loc);
			convertView.setTag(holder);
			
		}else{
			
			holder=(DealerViewHolder)convertView.getTag();
		}
		
		
		ExhibitorsInfo dealer = (ExhibitorsInfo) getItem(position);
		// A null name or booth name clears a recycled row's old text.
		if (dealer.getName() != null) {
			holder.nameView.setText(dealer.getName());
		} else {
			holder.nameView.setText("");
		}
		// Only a non-empty URL list is used. Its first entry is resolved through AppPaths before
		// loading.
		if (dealer.getImageUrlList() != null && !dealer.getImageUrlList().isEmpty()
				&& dealer.getImageUrlList().get(0) != null && !dealer.getImageUrlList().get(0).equals("")) {
			String logoPath = AppPaths.resolveUrl(dealer
					.getImageUrlList().get(0));
			// Loads the logo with the application-wide display options and the activity's
			// loadingListener.
			ImageLoader.getInstance().displayImage(logoPath, holder.logoView,
					ApplicationContext.getInstance().getDisplayOptions(),activity.loadingListener);
		} else {
			// With no usable URL the loader is given null, so a reused row does not keep the
			// previous exhibitor's logo.
			ImageLoader.getInstance().displayImage(null, holder.logoView);
		}
		if (dealer.getBoothName() != null) {
			holder.locView.setText(dealer.getBoothName());
		} else {
			holder.locView.setText("");
		}
		// A new listener is attached on every bind and replaces the one a reused row already
		// carried.
		holder.locView.setOnClickListener(new DealerLocationClickListener(this));
		
		return convertView;
	}

}
