/*
 * Shows the user's shopping cart as a list, totals the price of selected items, and lets the user
 * select all, delete the selected items or submit an order. onCreate builds the views and an empty
 * cart list for CartAdapter, then posts a cart request whose response and error are handled by
 * listener objects built with this activity. The adapter reports selection changes back through
 * onDataChanged and onTotalChanged. Deleting removes items from the list at once and sends one
 * request per removed item. A result code of 1 from a started activity reloads the cart.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.app.lib.bean.javashop.Cart;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.CartAdapter;
import com.welbevia.dontworry.util.OnCartChangeListener;
import com.welbevia.dontworry.util.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.welbevia.cityservice.R;

/**
 * 购物车
 */
public class CityService_ShoppingCartActivity extends Activity implements
		OnClickListener, OnCartChangeListener {
	ImageView backButton;
	ListView listView;
	TextView priceText;
	TextView priceTitleText;
	RelativeLayout selectAllLayout;

	CartAdapter cartAdapter;
	ProgressDialog progressDialog;
	RequestQueue requestQueue;
	/**
	 * Public list handed to the adapter in initViews; select-all walks this list, while the totals
	 * walk cartAdapter.getCarts().
	 */
	public List<Cart> carts;
	
	TextView menuText;
	private TextView okText,deleteText;
	private ImageView selectAllImage;
	private final String cartListUrl = "http://203.0.113.10:8082/mobile/index.php?act=member_cart&op=cart_list";
	private final String deleteUrl = "http://203.0.113.10:8082/mobile/index.php?act=member_cart&op=cart_del";
	
	private double totalPrice = 0;
	/**
	 * false means checkout mode, showing the price and OK; the menu button flips it.
	 */
	private boolean editing = false;
	/**
	 * Cached select-all state; onTotalChanged compares against it so the icon changes only when
	 * the state flips.
	 */
	private boolean allSelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_shoopingcart);
		// initViews must come first because it creates the progressDialog that loadCart shows.
		initViews();
		loadCart();
	}

	private void loadCart() {
		// requestQueue is assigned only here, so deleteCart and submitOrder rely on loadCart
		// having run, which onCreate ensures.
		requestQueue = ApplicationContext.getInstance().getRequestQueue();
		progressDialog.show();
		// A POST request that carries the user id as a query parameter in the URL.
		String cartUrl = "http://shop.example/shopping/app/goods_cart_view.htm?user_id="
				+ ApplicationContext.getInstance().getUserId();
		final CartRequest request = new CartRequest(this, Request.Method.POST,
				cartUrl, new CartResponseListener(this),
				new CartErrorListener(this));
		requestQueue.add(request);
	}

	private void initViews() {
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中");
		backButton = (ImageView) findViewById(R.id.shoppingcart_title_back);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.shoppingcart_exlistview);
		cartAdapter = new CartAdapter(this);
		cartAdapter.setListener(this);
		listView.setAdapter(cartAdapter);
		priceText = (TextView) findViewById(R.id.shoppingcart_tv_price);
		priceTitleText = (TextView) findViewById(R.id.shoppingcart_tv_price_title);
		okText = (TextView) findViewById(R.id.shoppingcart_tv_ok);
		deleteText = (TextView) findViewById(R.id.shoppingcart_tv_delete);
		okText.setOnClickListener(this);
		deleteText.setOnClickListener(this);
		menuText = (TextView) findViewById(R.id.shoppingcart_title_menu);
		menuText.setOnClickListener(this);
		selectAllLayout = (RelativeLayout) findViewById(R.id.shoppingcart_layout_selectall);
		selectAllLayout.setOnClickListener(this);
		selectAllImage = (ImageView) findViewById(R.id.shoppingcart_img_select);
		// The list starts empty and is handed to the adapter.
		carts = new ArrayList<Cart>();
		cartAdapter.setCarts(carts);
	}

	@Override
	public void onDataChanged() {
		// Sums price × count over the selected items. For example, selected items at 12.5 × 2 and
		// 5.0 × 1 give 30.0, shown as 合计:￥30.0元.
		double totalPriceTemp = 0.0;
		for (Cart cart : cartAdapter.getCarts()) {
			if (cart.isSelected()) {
				int count = cart.getCount();
				double price = cart.getGoods_price()*count;
				totalPriceTemp = totalPriceTemp + price;
			}
		}
		totalPrice = totalPriceTemp;
		priceText.setText("合计:￥" + totalPrice + "元");
	}

	@Override
	public void onTotalChanged() {
		// An empty list counts as all selected, because the loop never clears the flag.
		boolean allSelectTemp = true;
		for (Cart cart : cartAdapter.getCarts()) {
			if(!cart.isSelected()){
				allSelectTemp = false;
				break;
			}
		}
		if(allSelectTemp != allSelected){
			if (allSelectTemp) {
				allSelected = allSelectTemp;
				selectAllImage.setImageResource(R.drawable.shoppingcart_select_ok);
			}else {
				allSelected = allSelectTemp;
				selectAllImage.setImageResource(R.drawable.shoppingcart_select);
			}
		}
	}
	
	private void deleteSelected(){
		if (cartAdapter != null) {
			// Removes through the iterator, which avoids a ConcurrentModificationException while
			// scanning, and removes each item locally without waiting for the server reply.
			Iterator<Cart> iterator = cartAdapter.getCarts().iterator();
			while(iterator.hasNext()){
				Cart cart = iterator.next();
				if (cart.isSelected()) {
					iterator.remove();
					deleteCart(cart.getGoodsCart_id());
				}
			}
		}
	}
	
	private void deleteCart(int cartId){
		// Prints each deleted cart id to standard output.
		System.out.println("cartid==="+cartId);
		String url = "http://shop.example/shopping/app/remove_goods_cart.htm?cart_id=" + cartId;
		final StringRequest request = new StringRequest(Request.Method.POST, url, new DeleteCartResponseListener(this), new DeleteCartErrorListener(this));
		requestQueue.add(request);
	}
	
	private void submitOrder(){
		// All order parameters are in the URL; only user_id varies by user.
		String url = "http://shop.example/shopping/app/save_order.htm?user_id=" + ApplicationContext.getInstance().getUserId();
		url = url + "&addr_id=32772&invoiceType=0&ship_price=30&transport=ems&msg=abc&goods_amount=0&store_id=1&coupon_id=";
		StringRequest request = new StringRequest(Request.Method.POST, url, new SaveOrderResponseListener(this), new SaveOrderErrorListener(this));
		requestQueue.add(request);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.shoppingcart_title_back:
			finish();
			break;
		case R.id.shoppingcart_title_menu:
			// Edit mode hides the price, title and OK, and shows delete; the menu label names the
			// mode that the next tap switches to.
			if (editing) {
				priceText.setVisibility(View.VISIBLE);
				priceTitleText.setVisibility(View.VISIBLE);
				okText.setVisibility(View.VISIBLE);
				menuText.setText("编辑");
				deleteText.setVisibility(View.GONE);
			}else {
				priceText.setVisibility(View.GONE);
				priceTitleText.setVisibility(View.GONE);
				okText.setVisibility(View.GONE);
				menuText.setText("完成");
				deleteText.setVisibility(View.VISIBLE);
			}
			editing = !editing;
			break;
		case R.id.shoppingcart_layout_selectall:
			// The deselect branch sets the total to zero directly, while the select branch leaves
			// totalPrice unchanged.
			if(allSelected){
				for (Cart cart : carts) {
					cart.setSelected(false);
				}
				selectAllImage.setImageResource(R.drawable.shoppingcart_select);
				cartAdapter.setCarts(carts);
				cartAdapter.notifyDataSetChanged();
				totalPrice = 0;
				priceText.setText("合计:￥" + totalPrice + "元");
				allSelected = false;
			}else {
				for (Cart cart : carts) {
					cart.setSelected(true);
				}
				selectAllImage.setImageResource(R.drawable.shoppingcart_select_ok);
				cartAdapter.setCarts(carts);
				cartAdapter.notifyDataSetChanged();
				allSelected = true;
			}
			break;
		case R.id.shoppingcart_tv_ok:
			submitOrder();
			break;
		case R.id.shoppingcart_tv_delete:
			deleteSelected();
			// The adapter is notified after all removals so that the list redraws once.
			cartAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 is a custom value, distinct from RESULT_OK (-1), and it reloads the cart
		// whatever the requestCode.
		if (resultCode == 1) {
			loadCart();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
