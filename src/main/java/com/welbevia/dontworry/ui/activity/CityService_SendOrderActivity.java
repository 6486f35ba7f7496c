/*
 * Shows an order-confirmation screen: onCreate binds the views and then posts a buy-step-1 request
 * built with this activity, and handleBuyStep1Response turns the buy-step-1 JSON into the delivery
 * address, invoice text, offline-pay option and one inflated block per store listing its goods.
 * While it builds those blocks it sums goodsTotal from each store's goods total, less any
 * spend-threshold discount. A known address, whether from step 1 or picked in the address list
 * (result code 2), triggers a change-address request with its city and area ids. The send button
 * posts a buy-step-2 request. updateTotals formats goodsTotal, freightFee and voucherTotal into
 * the price rows.
 */
package com.welbevia.dontworry.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.welbevia.app.lib.bean.shopnc.AddressDetails;
import com.welbevia.app.lib.bean.shopnc.BuyStep1;
import com.welbevia.app.lib.bean.shopnc.CartList;
import com.welbevia.app.lib.bean.shopnc.InvoiceInFO;
import com.welbevia.app.lib.bean.shopnc.ManSongRulesInFo;
import com.welbevia.app.lib.bean.shopnc.PlayGoodsList;
import com.welbevia.app.lib.bean.shopnc.ShopNcBean;
import com.welbevia.app.lib.bean.shopnc.StoreVoucherList;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.imageloader.core.display.DefaultImageDisplayer;
import com.welbevia.imageloader.core.display.ImageDisplayer;

import java.util.ArrayList;
import java.util.Iterator;

import org.welbevia.cityservice.R;
import org.json.JSONException;
import org.json.JSONObject;

public class CityService_SendOrderActivity extends Activity implements
		OnClickListener {
	private ImageView backImage;
	private TextView noReceiptText;
	private LinearLayout receiptLayout;
	RequestQueue requestQueue;
	private TextView addressDetailText;
	private TextView addressText;
	private TextView nameText;
	private TextView phoneText;
	private TextView invoiceText;
	private RadioButton onlineRadio;
	RadioButton offlinePayRadio;
	private LinearLayout storeCartLayout;
	private TextView totalPriceText, priceText, freightText, voucherText;
	private Button sendButton;
	/**
	 * One displayer instance is passed to every goods-picture load in handleBuyStep1Response.
	 */
	private ImageDisplayer loadingListener = new DefaultImageDisplayer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_service_send_order);
		initViews();
		loadBuyStep1();
	}

	private void initViews() {
		// From API 19 the status bar is translucent, so the content is padded down by the
		// status-bar height to keep the layout from drawing under it.
		if (Build.VERSION.SDK_INT >= 19) {
			UiUtils.setTranslucentStatus(true, this);
			UiUtils.setTitleBar(this, R.color.titlecolor);
			findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
		}
		// The dialog must exist before loadBuyStep1 calls show(), which is why onCreate runs
		// initViews first.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中");
		backImage = (ImageView) findViewById(R.id.sendorder_title_back);
		backImage.setOnClickListener(this);
		noReceiptText = (TextView) findViewById(R.id.sendorder_tv_noreceipt);
		receiptLayout = (LinearLayout) findViewById(R.id.sendorder_layout_receipt);
		receiptLayout.setOnClickListener(this);
		// The buy-step-1, change-address and buy-step-2 requests all go through this shared
		// application queue.
		requestQueue = ApplicationContext.getInstance().getRequestQueue();
		addressDetailText = (TextView) findViewById(R.id.sendorder_tv_address_detail);
		addressText = (TextView) findViewById(R.id.sendorder_tv_address);
		nameText = (TextView) findViewById(R.id.sendorder_tv_name);
		phoneText = (TextView) findViewById(R.id.sendorder_tv_phone);
		invoiceText = (TextView) findViewById(R.id.invInfoID);
		onlineRadio = (RadioButton) findViewById(R.id.sendorder_rbtn_ol);
		offlinePayRadio = (RadioButton) findViewById(R.id.sendorder_rbtn_no);
		storeCartLayout = (LinearLayout) findViewById(R.id.storeCartListID);
		totalPriceText = (TextView) findViewById(R.id.sendorder_tv_price_zong);
		priceText = (TextView) findViewById(R.id.sendorder_tv_price);
		freightText = (TextView) findViewById(R.id.sendorder_tv_yunfei);
		voucherText = (TextView) findViewById(R.id.sendorder_tv_voucher);

		sendButton = (Button) findViewById(R.id.sendorder_send);
		sendButton.setOnClickListener(this);
	}

	/**
	 * The three endpoints share one host and script and differ only in the op parameter.
	 */
	private final String buyStep1Url = "http://203.0.113.10:8082/mobile/index.php?act=member_buy&op=buy_step1";
	private final String buyStep2Url = "http://203.0.113.10:8082/mobile/index.php?act=member_buy&op=buy_step2";
	private final String changeAddressUrl = "http://203.0.113.10:8082/mobile/index.php?act=member_buy&op=change_address";
	StringRequest buyStep1Request, buyStep2Request;
	ProgressDialog progressDialog;

	/**
	 * The default "1" is overwritten in loadBuyStep1 by the intent extra, which is null when the
	 * caller did not supply it.
	 */
	String ifCart = "1", cartId;

	private void loadBuyStep1() {
		progressDialog.show();
		Intent intent = getIntent();
		ifCart = intent.getStringExtra("ifcart");
		cartId = intent.getStringExtra("cart_id");
		buyStep1Request = new SendOrderCartRequest(this, Method.POST,
				buyStep1Url, new SendOrderResponseListener(this),
				new SendOrderDismissErrorListener(this));
		requestQueue.add(buyStep1Request);
	}

	/**
	 * Order fields are filled from the step-1 response and from onActivityResult. They are
	 * package-private, so other classes in this package can read them; voucherId, balancePay and
	 * payName keep their defaults in the shown code.
	 */
	String addressId;
	String freightHash;
	String offpayHash;
	String offpayHashBatch;
	String invoiceId;
	String vatHash;
	String voucherId = "0";
	String balancePay = "0";
	String payName = "online";

	/**
	 * When the outer bean fails to parse, nothing on screen changes. When only the inner BuyStep1
	 * fails, updateTotals and the error check still run.
	 */
	final void handleBuyStep1Response(String json) {
		ShopNcBean playGoodsInfo = ShopNcBean.newInstanceList(json);
		if (playGoodsInfo != null) {
			BuyStep1 playGoodsListInfo = BuyStep1.newInstanceList(playGoodsInfo
					.getDatas());
			if (playGoodsListInfo != null) {
				AddressDetails addressDetails = AddressDetails
						.newInstanceDetails(playGoodsListInfo
								.getAddress_info());
				// The hashes are stored before the address check, so they are kept even when no
				// default address exists.
				freightHash = playGoodsListInfo.getFreight_hash();
				vatHash = playGoodsListInfo.getVat_hash();
				if (addressDetails != null) {
					noReceiptText.setVisibility(View.GONE);
					receiptLayout.setVisibility(View.VISIBLE);
					addressId = addressDetails.getAddress_id();
					addressDetailText
							.setText(addressDetails.getArea_info() == null ? ""
									: addressDetails.getArea_info());
					addressText.setText(addressDetails.getAddress() == null ? ""
							: addressDetails.getAddress());
					nameText.setText(addressDetails.getTrue_name() == null ? ""
							: addressDetails.getTrue_name());
					phoneText
							.setText(addressDetails.getMob_phone() == null ? ""
									: addressDetails.getMob_phone());
					// Freight is re-queried only when step 1 returned an address; otherwise the
					// no-receipt prompt stays visible until one is picked.
					requestChangeAddress(addressDetails.getCity_id(),
							addressDetails.getArea_id());
				} else {
					noReceiptText.setVisibility(View.VISIBLE);
					receiptLayout.setVisibility(View.GONE);
				}
				InvoiceInFO invoiceInFO = InvoiceInFO
						.newInstanceList(playGoodsListInfo.getInv_info());
				if (invoiceInFO != null) {
					// A missing invoice id falls back to "0"; when no invoice info parses,
					// invoiceId stays null.
					invoiceId = invoiceInFO.getInv_id() == null ? "0"
							: invoiceInFO.getInv_id();
					invoiceText.setText(invoiceInFO.getContent() == null ? ""
							: invoiceInFO.getContent());
				}
				// Only the exact string "true" reveals the offline-pay choice.
				if (playGoodsListInfo.getIfshow_offpay().equals("true"))
					offlinePayRadio.setVisibility(View.VISIBLE);
				else {
					offlinePayRadio.setVisibility(View.GONE);
				}

				try {
					// Clearing old store views and resetting both totals makes a repeated call
					// rebuild the list instead of appending to it and counting stores twice.
					storeCartLayout.removeAllViews();
					freightFee = 0;
					goodsTotal = 0;
					// The store cart list is a JSON object keyed by store id; each key is written
					// back into the store entry below.
					JSONObject store_cart_list_json = new JSONObject(
							playGoodsListInfo.getStore_cart_list());
					Iterator<?> keys = store_cart_list_json.keys();
					ArrayList<PlayGoodsList> playGoodsLists = new ArrayList<PlayGoodsList>();
					while (keys.hasNext()) {
						// 遍历数组开始
						String playGoodsKey = keys.next().toString();
						PlayGoodsList pgl = PlayGoodsList
								.newInstanceList(store_cart_list_json
										.getString(playGoodsKey));
						ArrayList<CartList> goodsLists = CartList
								.newInstanceList(pgl.getGoods_list());
						pgl.setStore_id(playGoodsKey);
						LinearLayout storeCar = (LinearLayout) this
								.getLayoutInflater().inflate(
										R.layout.buy_step1_playgoods_view,
										null);
						LinearLayout goodsList_layout = (LinearLayout) storeCar
								.findViewById(R.id.goodsListLayoutID);
						Button selectVouch = (Button) storeCar
								.findViewById(R.id.selectVoucheID);
						TextView voucherPrice = (TextView) storeCar
								.findViewById(R.id.voucherPriceID);
						TextView manjian = (TextView) storeCar
								.findViewById(R.id.manJianID);
						TextView storeName = (TextView) storeCar
								.findViewById(R.id.storeNameID);
						storeName.setText(pgl.getStore_name() == null ? ""
								: pgl.getStore_name());
						String storeVoucher = pgl.getStore_voucher_list();
						// A voucher list that is absent or contains an empty JSON array "[]" hides
						// the select button.
						if (storeVoucher != null && !storeVoucher.contains("[]")) {
							selectVouch.setVisibility(View.VISIBLE);
						} else {
							selectVouch.setVisibility(View.GONE);
						}
						// The extra empty-string check keeps new JSONObject("") from throwing on a
						// blank list.
						if (storeVoucher != null && !storeVoucher.equals("")
								&& !storeVoucher.contains("[]")) {

							JSONObject storeVoucherObject = new JSONObject(
									storeVoucher);
							Iterator<?> storeVouchers = storeVoucherObject
									.keys();
							ArrayList<StoreVoucherList> storeVoucherLists = new ArrayList<StoreVoucherList>();
							// An entry with id "0" and zero value is put first, so the choices
							// start with an option for not using a voucher.
							storeVoucherLists.add(new StoreVoucherList("0",
									pgl.getStore_id(), "0", "暂时不使用"));
							while (storeVouchers.hasNext()) {
								String s = storeVouchers.next().toString();
								StoreVoucherList storeVoucherList = StoreVoucherList
										.newInstanceList(storeVoucherObject
												.getString(s));

								storeVoucherLists.add(storeVoucherList);
							}
							voucherPrice
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
										}
									});
							selectVouch
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
										}
									});

						}
						// 开始添加所有的商品
						for (int j = 0; j < goodsLists.size(); j++) {
							CartList cartList = goodsLists.get(j);
							LinearLayout goods_layout = (LinearLayout) this
									.getLayoutInflater()
									.inflate(
											R.layout.buy_step1_playgoods_view_item,
											null);
							TextView goods_name = (TextView) goods_layout
									.findViewById(R.id.goodsNameID);
							TextView goods_price = (TextView) goods_layout
									.findViewById(R.id.goodsPriceID);
							TextView goods_num = (TextView) goods_layout
									.findViewById(R.id.goodsNumID);
							ImageView goods_pic = (ImageView) goods_layout
									.findViewById(R.id.goodsPicID);
							ImageView zengPin = (ImageView) goods_layout
									.findViewById(R.id.zengpinID);
							goods_name
									.setText(cartList.getGoods_name() == null ? ""
											: cartList.getGoods_name());
							goods_price
									.setText("价格：￥"
											+ (cartList.getGoods_price() == null ? ""
													: cartList
															.getGoods_price()));
							goods_num.setText("数量："
									+ (cartList.getGoods_num() == null ? ""
											: cartList.getGoods_num()));
							// Pictures load asynchronously with the app-wide display options, so
							// rows show before their images arrive.
							ImageLoader
									.getInstance()
									.displayImage(cartList.getGoods_image_url(),
											goods_pic,
											ApplicationContext.getInstance()
													.getDisplayOptions(),
											loadingListener);
							// The gift marker shows only when premiums is exactly "true".
							if (cartList.getPremiums().equals("true")) {
								zengPin.setVisibility(View.VISIBLE);
							} else {
								zengPin.setVisibility(View.GONE);
							}

							goodsList_layout.addView(goods_layout);
						}

						storeCartLayout.addView(storeCar);
						ManSongRulesInFo manSongRules = ManSongRulesInFo
								.newInstanceList(pgl
										.getStore_mansong_rule_list());
						// A non-numeric store total throws NumberFormatException. The outer catch
						// then shows the load-failure toast and stops the loop, leaving goodsTotal
						// with only the stores already processed.
						double store_total = Double.parseDouble(pgl
								.getStore_goods_total());
						// A missing threshold or discount is parsed as "0", so a store without a
						// rule gets manSong 0 and jian 0.
						double manSong = Double.parseDouble(manSongRules
								.getPrice() == null ? "0" : manSongRules
								.getPrice());
						double jian = Double.parseDouble(manSongRules
								.getDiscount() == null ? "0" : manSongRules
								.getDiscount());
						// The promotion banner appears only when both the threshold and the
						// discount are positive.
						if (manSongRules != null && manSong > 0 && jian > 0) {
							manjian.setText(Html
									.fromHtml("订单满<font color='#FF3300'>"
											+ manSong
											+ "元</font>，立减现金<font color='#339900'>"
											+ jian + "元</font>"));
							manjian.setVisibility(View.VISIBLE);

						} else {
							manjian.setVisibility(View.GONE);
						}
						// The discount applies once the store total reaches the threshold. For
						// example, a total of 120 with threshold 100 and discount 10 adds 110;
						// with no rule, 0 >= 0 holds and 0 is subtracted.
						if (store_total >= manSong) {
							store_total = store_total - jian;
						}
						goodsTotal = goodsTotal + store_total;

						playGoodsLists.add(pgl);
					}

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "订单数据加载失败", Toast.LENGTH_SHORT)
							.show();
				}
			}
			// Totals are refreshed even when parsing failed part-way, showing whatever was
			// accumulated.
			updateTotals();
			try {
				// With no "error" key, getString throws and the catch swallows it, so the toast
				// appears only when the response carries that key.
				JSONObject obj = new JSONObject(json);
				String mess = obj.getString("error");
				if (mess != null) {
					Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * The request carries the selected city and area ids; its response goes to
	 * SendOrderAddressListener, and failures go to SendOrderIgnoreErrorListener instead of an
	 * error toast.
	 */
	private void requestChangeAddress(String cityId, String areaId) {
		FreightHashRequest addressRequest = new FreightHashRequest(this,
				Method.POST, changeAddressUrl, new SendOrderAddressListener(
						this), new SendOrderIgnoreErrorListener(this), cityId,
				areaId);
		requestQueue.add(addressRequest);
	}

	/**
	 * The payable total adds all three fields. For example, goodsTotal 110, freightFee 8 and
	 * voucherTotal 0 show "￥118.0", because doubles concatenate with a decimal part.
	 */
	public void updateTotals() {
		voucherText.setText("-￥" + voucherTotal);
		freightText.setText(" +￥" + freightFee);
		priceText.setText(" ￥" + goodsTotal);
		totalPriceText.setText("￥"
				+ (goodsTotal + freightFee + voucherTotal));
	}

	/**
	 * Reuses the loading dialog with a submitting message; the send button passes an empty payment
	 * password.
	 */
	private void submitOrder(String payPwd) {
		progressDialog.setMessage("提交中...");
		progressDialog.show();
		buyStep2Request = new SendOrderPasswordRequest(this, Method.POST,
				buyStep2Url, new SubmitOrderResponseListener(this),
				new SendOrderErrorListener(this), payPwd);
		requestQueue.add(buyStep2Request);
	}

	private double goodsTotal = 0, voucherTotal = 0;
	double freightFee = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendorder_title_back:
			finish();
			break;
		case R.id.sendorder_layout_receipt:
			Intent address_intent = new Intent(this,
					CityService_MyAddresListActivity.class);
			address_intent.putExtra("addressFlag", "1");
			// Request code 1 is sent, but onActivityResult branches on the result code alone.
			startActivityForResult(address_intent, 1);
			break;
		case R.id.sendorder_send:
			submitOrder("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 1:
			// Result 1 from the address list is passed on to this screen's caller before closing.
			setResult(1);
			finish();
			break;
		case 2:
			// 修改地址后，重新查询
			addressId = data.getStringExtra("address_id");
			String areaId = data.getStringExtra("area_id");
			String cityId = data.getStringExtra("city_id");
			String tureName = data.getStringExtra("tureName");
			String addressInFo = data.getStringExtra("addressInFo");
			String address = data.getStringExtra("address");
			String mobPhone = data.getStringExtra("mobPhone");
			addressDetailText.setText(addressInFo == null ? "" : addressInFo);
			addressText.setText(address == null ? "" : address);
			nameText.setText(tureName == null ? "" : tureName);
			phoneText.setText(mobPhone == null ? "" : mobPhone);
			requestChangeAddress(cityId, areaId);
			break;
		default:
			break;
		}
		// The superclass call runs after either branch, including after finish() in the result-1
		// case.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
