/*
 * Binds a list of Cart items to shopping-cart list rows, reusing row views through ViewHolder
 * tags. Taps on a row change that item in place: they flip its selected flag or move its count
 * within 1 to 100. Each tap then calls notifyDataSetChanged, which first tells the optional
 * OnCartChangeListener that the data and the total changed, then redraws the list. setCarts keeps
 * the caller's list reference, so edits made here are visible to whoever supplied it.
 */
package com.welbevia.dontworry.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevia.app.lib.bean.javashop.Cart;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.listener.ImageLoadingListener;

import java.util.List;

import org.welbevia.cityservice.R;

public class CartAdapter extends BaseAdapter {
	/**
	 * Backing list; it stays null until setCarts is called, and getCount reports that as zero
	 * rows.
	 */
	List<Cart> carts;
	Context context;
	LayoutInflater inflater;

	/**
	 * Optional; when it is null, notifyDataSetChanged only refreshes the list.
	 */
	OnCartChangeListener listener;

	/**
	 * Passed to ImageLoader for every row that has a photo.
	 */
	private ImageLoadingListener loadingListener = new DefaultImageDisplayer();
	
	public OnCartChangeListener getListener() {
		return listener;
	}

	public void setListener(OnCartChangeListener listener) {
		this.listener = listener;
	}

	public CartAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public List<Cart> getCarts() {
		return carts;
	}

	public void setCarts(List<Cart> carts) {
		this.carts = carts;
	}

	@Override
	public int getCount() {
		return carts == null ? 0 : carts.size();
	}

	@Override
	public Object getItem(int position) {
		return carts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The listener callbacks run before super, so onDataChanged and onTotalChanged see the edited
	 * items before the list redraws. Every click handler in getView ends here.
	 */
	@Override
	public void notifyDataSetChanged() {
		if (getListener() != null) {
			getListener().onDataChanged();
			getListener().onTotalChanged();
		}
		
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A new row is inflated and its views are looked up once; a recycled row takes its holder
		// back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.shoppingcart_listitem, null);
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.shoppingcart_listitem_img);
			holder.shopSelect = (ImageView) convertView
					.findViewById(R.id.shoppingcart_listitem_img_select_shop);
			holder.goodsSelect = (ImageView) convertView
					.findViewById(R.id.shoppingcart_listitem_img_select_goods);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.shoppingcart_listitem_tv_name_goods);
			holder.shopName = (TextView) convertView
					.findViewById(R.id.shoppingcart_listitem_tv_name_shop);
			holder.countText = (TextView) convertView
					.findViewById(R.id.shoppingcart_listitem_selectnum_tv_num);
			holder.increaseButton = (RelativeLayout) convertView
					.findViewById(R.id.shoppingcart_listitem_selectnum_jia);
			holder.decreaseButton = (RelativeLayout) convertView
					.findViewById(R.id.shoppingcart_listitem_selectnum_jian);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.shoppingcart_listitem_tv_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Cart cart = carts.get(position);
		// Both check images mirror the item's single selected flag.
		if (cart.isSelected()) {
			holder.shopSelect.setImageResource(R.drawable.shoppingcart_select_ok);
			holder.goodsSelect.setImageResource(R.drawable.shoppingcart_select_ok);
		} else {
			holder.shopSelect.setImageResource(R.drawable.shoppingcart_select);
			holder.goodsSelect.setImageResource(R.drawable.shoppingcart_select);
		}
		// A null name is shown as empty text, so a recycled row does not keep the previous item's
		// name.
		if (cart.getGoods_name() != null)
			holder.shopName.setText(cart.getGoods_name());
		else
			holder.shopName.setText("");
		if (cart.getGoods_name() != null)
			holder.goodsName.setText(cart.getGoods_name());
		else
			holder.goodsName.setText("");
		// Only the first photo is shown; a null or empty photo list passes a null URI instead.
		if (cart.getGoods_photos() != null && cart.getGoods_photos().size() > 0)
			ImageLoader.getInstance().displayImage(cart.getGoods_photos().get(0), holder.goodsImage,
					ApplicationContext.getInstance().getDisplayOptions(), this.loadingListener);
		else
			ImageLoader.getInstance().displayImage(null, holder.goodsImage, null);
					
		holder.countText.setText(String.valueOf(cart.getCount()));
		holder.priceText.setText(String.valueOf(cart.getGoods_price()));

		// The listeners are reassigned on every bind, so a recycled row's handlers act on the
		// position it currently shows.
		holder.goodsSelect
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (carts.get(position).isSelected()) {
							carts.get(position).setSelected(false);
						} else {
							carts.get(position).setSelected(true);
						}
						notifyDataSetChanged();
					}
				});
		// Toggles the same selected flag as the goods check image.
		holder.shopSelect
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (carts.get(position).isSelected()) {
							carts.get(position).setSelected(false);
						} else {
							carts.get(position).setSelected(true);
						}
						notifyDataSetChanged();
					}
				});
		holder.increaseButton
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int i = carts.get(position).getCount();
						// The count rises until it reaches 100: at 99 it becomes 100, and at 100
						// it stays.
						if (i <= 99) {
							carts.get(position).setCount(++i);
						}
						// Listeners are notified even when the count did not change.
						notifyDataSetChanged();
					}
				});
		holder.decreaseButton
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int i = carts.get(position).getCount();
						// The count never drops below 1: at 2 it becomes 1, and at 1 it stays.
						if (i > 1) {
							carts.get(position).setCount(--i);
						}
						notifyDataSetChanged();
					}
				});

		return convertView;
	}

}
