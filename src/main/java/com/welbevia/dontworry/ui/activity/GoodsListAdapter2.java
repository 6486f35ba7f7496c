/*
 * Supplies the rows of the goods list, each showing a goods item's name, two price fields and main
 * photo. The item list comes from outside through setGoods and getGoods, which the response
 * listener uses to replace or extend it before calling notifyDataSetChanged. getView reuses row
 * views and keeps their child views in a GoodsItemHolder stored as the view tag.
 */
package com.welbevia.dontworry.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.app.lib.bean.javashop.Goods_list;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;

import java.util.List;

import org.welbevia.cityservice.R;

class GoodsListAdapter2 extends BaseAdapter {
	final GoodsList_Activity activity;
	private List<Goods_list> goods;
	private LayoutInflater inflater;
	private Context context;
	public List<Goods_list> getGoods() {
		return goods;
	}
	public void setGoods(List<Goods_list> goods) {
		this.goods = goods;
	}
	public GoodsListAdapter2(GoodsList_Activity a,Context context) {
		activity=a;
		this.context=context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// Until a list is set, the adapter reports zero rows, so the list shows empty before the
		// first response.
		return goods==null ? 0:goods.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Unlike getCount, this requires goods to be set and position to be below getCount().
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The row id is the position, not the goods id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsItemHolder holder;
		// A new row is inflated and its child views are looked up once; a recycled row gets them
		// back from its tag.
		if(convertView==null){
			holder=new GoodsItemHolder(this);
			convertView=inflater.inflate(R.layout.city_service_goodslist_item, null);
			holder.imageView=(ImageView) convertView.findViewById(R.id.goodslist_item_img);
			holder.newPriceView=(TextView) convertView.findViewById(R.id.goodslist_item_text_money_new);
			holder.oldPriceView=(TextView) convertView.findViewById(R.id.goodslist_item_text_money_old);
			holder.nameView=(TextView) convertView.findViewById(R.id.goodslist_item_tv_name);
			convertView.setTag(holder);
		}else{
			holder=(GoodsItemHolder) convertView.getTag();
		}
		Goods_list g=(Goods_list) getItem(position);
		holder.newPriceView.setText(g.getGoods_price());
		holder.oldPriceView.setText(g.getGoods_current_price());
		holder.nameView.setText(g.getGoods_name());
		// With no photo URL the image view is not touched, so a recycled row keeps whatever image
		// it last showed.
		if(g.getGoods_main_photo()!=null){
		ImageLoader.getInstance().displayImage(g.getGoods_main_photo(),holder.imageView,ApplicationContext.getInstance().getDisplayOptions(),ApplicationContext.getInstance().getImageCache());
		}
		return convertView;
	}


	
	
	
	
}
