/*
 * Drives the shopping screens against the app and shop servers from stubs.server: mall lists,
 * chain stores and their branches, goods lists and details, the cart, checkout, addresses and
 * orders. Tests start from the launcher with StartApp and log in where needed through
 * ShopLoginTest.logIn with a phone number and user id. They then read that user's server state
 * through Servers.shop(), such as cart lines keyed by goods id, orders and address names. Screens
 * opened by clicks are picked up with started, results between activities are delivered by hand
 * with receiveResult, and background loads are awaited with until.
 */
package com.welbevia.dontworry.ui.activity;

import static com.welbevia.dontworry.TestApp.started;
import static com.welbevia.dontworry.TestApp.text;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welbevia.app.lib.bean.javashop.Goods_list;
import com.welbevia.app.lib.bean.shopnc.GoodsList;
import com.welbevia.dontworry.ui.tab.HomeActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityLoginActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.ShopLoginTest;
import com.welbevia.pg.lib.base.UserImage;
import com.welbevia.pg.lib.base.bean.marketing.Marketing;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;
import stubs.server.Servers;

/** The shopping screens from the launcher, against the replacement app and shop servers. */
@RunWith(AppTestRunner.class)
public class ShopTest {

	@Test
	public void mallTileListsMallsByCityAndOpensChainStoreShopAndMap() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		home.findViewById(R.id.home_shangcheng).performClick();
		final CityService_OnlineShopActivity malls = started(home, CityService_OnlineShopActivity.class);
		// The mall screen sets its adapter only after the first load, so the wait checks for null
		// before counting the 3 malls.
		until("the malls", () -> malls.shopAdapter != null && malls.shopAdapter.getCount() == 3);
		// the city popup's letter list: 杭州 leaves one mall
		malls.cityLayout.performClick();
		until("the cities", () -> malls.cityAdapter != null);
		ListView cities = malls.cityListView;
		int hangzhou = -1;
		// The scan keeps the last row whose city name is 杭州; the rows are CityLetterSortItem
		// wrappers whose data holds the city.
		for (int i = 0; i < malls.cityAdapter.getCount(); i++) {
			if ("杭州".equals(((CityLetterSortItem) malls.cityAdapter.getItem(i)).getData().getCityName())) {
				hangzhou = i;
			}
		}
		cities.performItemClick(null, hangzhou, hangzhou);
		until("the city's mall", () -> malls.shopAdapter.getCount() == 1
				&& "湖滨银泰".equals(((Marketing) malls.shopAdapter.getItem(0)).getName()));
		malls.findViewById(R.id.onlineshop_titl_edi_layout).performClick();
		final CityService_SearchActivity search = started(malls, CityService_SearchActivity.class);
		search.searchEdit.setText("王府井");
		search.findViewById(R.id.search_title_search).performClick();
		until("the mall found", () -> search.shopAdapter.getCount() == 1);
		// The search list has header rows, so the first result's position is offset by
		// getHeaderViewsCount; the found mall's id extra is 8001.
		search.shopListView.performItemClick(null, search.shopListView.getHeaderViewsCount(), 0);
		Intent found = shadowOf(search).getNextStartedActivity();
		assertEquals(CityService_ChainStoreDetailActivity.class.getName(), found.getComponent().getClassName());
		assertEquals(8001, found.getIntExtra("id", -1));
		// a mall's branches, a branch's goods tiles, its map
		malls.shopListView.performItemClick(null, 1, 0);
		final CityService_ChainStoreDetailActivity chain = started(malls, CityService_ChainStoreDetailActivity.class);
		until("the branches", () -> chain.storeListView.getAdapter() != null && chain.storeListView.getAdapter().getCount() == 1);
		assertEquals("湖滨银泰", text(chain, R.id.shop_details_title_name));
		// picture paths come from the servers as paths on them
		untilPictureShown("the branch's picture", chain.storeListView.getAdapter().getView(0, null, null),
				R.id.store_shops_item_img);
		// The photo's thumb path is relative to the server, in the same form as the picture paths
		// the servers send.
		UserImage photo = new UserImage();
		photo.setThumbPath("/images/share1.png");
		// The adapters are built directly around this one photo, so only the loading of a
		// server-relative path into the row's image is checked.
		untilPictureShown("the chain's found photo", new ScenicImageAdapter(chain, Arrays.asList(photo), chain)
				.getView(0, null, null), R.id.detail_xianchang_grid_item_img);
		chain.findViewById(R.id.shop_details_text_yuying).performClick();
		assertEquals(CityService_ShopMapActivity.class.getName(),
				shadowOf(chain).getNextStartedActivity().getComponent().getClassName());
		// Clicking the only branch opens its shop detail, whose title joins the mall name with the
		// branch name.
		chain.storeListView.performItemClick(null, 0, 0);
		final CityService_ShopDetailActivity shop = started(chain, CityService_ShopDetailActivity.class);
		until("the goods tiles", () -> "西湖龙井礼盒".equals(text(shop, R.id.shop_details_goods_tv_goods1)));
		assertEquals("湖滨银泰 in77 店", text(shop, R.id.shop_details_title_name));
		untilPictureShown("the shop's found photo", new UserImageAdapter(shop, Arrays.asList(photo), shop)
				.getView(0, null, null), R.id.detail_xianchang_grid_item_img);
		shop.findViewById(R.id.shop_details_text_yuying).performClick();
		assertEquals(CityService_ShopMapActivity.class.getName(),
				shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
	}

	/** until the picture in a list row shows in place of its layout's placeholder */
	private static void untilPictureShown(String what, View row, int imageId) throws Exception {
		final ImageView image = (ImageView) row.findViewById(imageId);
		// Drawables loaded from the same resource share one ConstantState, so an identity
		// comparison tells the layout's test placeholder from a loaded picture; the wait also
		// requires that a drawable is set at all.
		final Drawable.ConstantState placeholder = image.getResources().getDrawable(R.drawable.test).getConstantState();
		until(what, () -> image.getDrawable() != null && image.getDrawable().getConstantState() != placeholder);
	}

	/** the launcher's guess-you-like 王府井百货, its branch 食品馆 (shop 8011), its goods list */
	private static GoodsList_Activity storeGoods() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		final AdapterView<?> guess = (AdapterView<?>) home.findViewById(R.id.home_listview);
		until("the guess-you-like rows", () -> guess.getAdapter() != null && guess.getAdapter().getCount() > 0);
		int row = 0;
		// The loop has no bound, so guess-you-like must list marketing id 8001.
		while (((Marketing) guess.getAdapter().getItem(row)).getId() != 8001) {
			row++;
		}
		guess.performItemClick(null, row, row);
		final CityService_ChainStoreDetailActivity chain = started(home, CityService_ChainStoreDetailActivity.class);
		// Reached this way the chain shows 2 branches, and row 0 is opened.
		until("the branches", () -> chain.storeListView.getAdapter() != null && chain.storeListView.getAdapter().getCount() == 2);
		chain.storeListView.performItemClick(null, 0, 0);
		final CityService_ShopDetailActivity shop = started(chain, CityService_ShopDetailActivity.class);
		until("the shop", () -> shop.shopDetail != null && "王府井百货 食品馆".equals(shop.shopDetail.getName()));
		// The shop screen lists the chain's other branch, whose picture must load like the mall's.
		untilPictureShown("the other branch's picture", shop.storeList.getAdapter().getView(0, null, null),
				R.id.store_shops_item_img);
		shop.findViewById(R.id.shop_details_goods_all).performClick();
		final GoodsList_Activity list = started(shop, GoodsList_Activity.class);
		until("the first page", () -> list.adapter.getCount() == 10);
		return list;
	}

	@Test
	public void storeGoodsListPagesByOffsetAndShowsBothPrices() throws Exception {
		final GoodsList_Activity list = storeGoods();
		View row = list.adapter.getView(0, null, list.listView);
		// The first row shows the current price 88 next to the old price 108.
		assertEquals("88", ((TextView) row.findViewById(R.id.goodslist_item_text_money_new)).getText().toString());
		assertEquals("108", ((TextView) row.findViewById(R.id.goodslist_item_text_money_old)).getText().toString());
		list.onLoadMore();
		until("the second page", () -> list.adapter.getCount() == 12);
		for (int i = 0; i < 12; i++) {
			// Goods ids run from 101 in list order, so row i must hold 101 + i: row 0 is 101 and
			// row 11 is 112, which shows the second page started at offset 10 with no gap or
			// repeat.
			assertEquals(101 + i, ((Goods_list) list.adapter.getItem(i)).getId());
		}
		// A refresh drops the second page and reloads the first 10.
		list.onRefresh();
		until("the refreshed first page", () -> list.adapter.getCount() == 10);
	}

	@Test
	public void goodsDetailAsksForLoginThenAddsToTheCart() throws Exception {
		GoodsList_Activity list = storeGoods();
		// Header rows come first, so this is the seventh goods row; with ids from 101 it is goods
		// 107, the id that the cart and detail URL checks below use.
		list.listView.performItemClick(null, list.listView.getHeaderViewsCount() + 6, 0);
		final GoodsDetailsActivity detail = started(list, GoodsDetailsActivity.class);
		until("the goods", () -> "景泰蓝手镯".equals(text(detail, R.id.goodsdetails_tv_name)));
		detail.findViewById(R.id.goodsdetails_tv_addcart).performClick();
		// Adding to the cart while logged out shows a toast and starts the login screen.
		assertEquals("请先登录!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(CityLoginActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		ShopLoginTest.logIn("13700000003", 7003);
		// The plus button raises the quantity from 1 to 2, so the server cart for 7003 maps goods
		// 107 to 2.
		detail.findViewById(R.id.goodsdetails_layout_selectnum_jia).performClick();
		detail.findViewById(R.id.goodsdetails_tv_addcart).performClick();
		until("the cart line", () -> Servers.shop().cart(7003).size() == 1);
		assertEquals(2, (int) Servers.shop().cart(7003).get(107));
		detail.findViewById(R.id.goodsdetails_layout_xiangqing).performClick();
		// The details link opens a web screen whose url extra ends with this goods id.
		assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("WebActivity.url").endsWith("goods_id=107"));
		detail.findViewById(R.id.goodsdetails_tv_mycart).performClick();
		final CityService_ShoppingCartActivity cart = started(detail, CityService_ShoppingCartActivity.class);
		until("the cart", () -> cart.cartAdapter.getCount() == 1);
	}

	@Test
	public void serverOneGoodsByCategoryThenDetailWithBannerAndCart() throws Exception {
		StartApp.launch();
		ShopLoginTest.logIn("13700000005", 7005);
		// Built with no extras, the list shows 9 goods before any category is picked.
		final CityService_GoodsListActivity list = Robolectric.buildActivity(CityService_GoodsListActivity.class).setup().get();
		until("the food goods", () -> list.adapter.getCount() == 9);
		list.findViewById(R.id.goodslist_select).performClick();
		ListView categories = (ListView) list.popupWindow.getContentView().findViewById(R.id.goodslist_pop_list);
		// The popup row view is made from its adapter and its layout clicked; category 1 narrows
		// the list to 3 goods and sets the title text to its name.
		categories.getAdapter().getView(1, null, categories).findViewById(R.id.goodslist_pop_listitem_layout).performClick();
		until("the jewellery", () -> list.adapter.getCount() == 3
				&& "景泰蓝手镯".equals(((GoodsList) list.adapter.getItem(0)).getGoods_name()));
		assertEquals("饰品", list.selectNameText.getText().toString());
		list.listView.performItemClick(null, list.listView.getHeaderViewsCount(), 0);
		final CityService_GoodsDetailsActivity detail = started(list, CityService_GoodsDetailsActivity.class);
		// The inventory line arrives with the loaded goods, so it is awaited before the name is
		// read.
		until("the goods", () -> "库存:56件".equals(text(detail, R.id.goodsdetails_tv_inventory)));
		assertEquals("景泰蓝手镯", text(detail, R.id.goodsdetails_tv_name));
		ViewPager banner = (ViewPager) detail.getFragmentManager().findFragmentById(R.id.goodsdetails_viewpager)
				.getView().findViewById(R.id.viewPager);
		assertEquals(2 + 2, banner.getAdapter().getCount()); // two photos and the loop's two extra pages
		detail.findViewById(R.id.goodsdetails_tv_addcart).performClick();
		// The quantity is not changed here, so the server cart maps goods 107 to 1.
		until("the cart line", () -> Integer.valueOf(1).equals(Servers.shop().cart(7005).get(107)));
		until("the toast", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		detail.findViewById(R.id.goodsdetails_layout_dianpuxiangqing).performClick();
		// The store details link sets result code 1 on this screen.
		assertEquals(1, shadowOf(detail).getResultCode());
	}

	@Test
	public void cartFromHomeSelectsTotalsDeletesAndSettles() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		ShopLoginTest.logIn("13700000006", 7006);
		// Lines go straight onto the server cart: goods 101 twice, 110 once and 201 once, which
		// the screen loads as 3 rows.
		Servers.shop().addToCart(7006, 101, 2);
		Servers.shop().addToCart(7006, 110, 1);
		Servers.shop().addToCart(7006, 201, 1);
		home.findViewById(R.id.home_img_spcart).performClick();
		final CityService_ShoppingCartActivity cart = started(home, CityService_ShoppingCartActivity.class);
		until("the cart", () -> cart.cartAdapter.getCount() == 3);
		cart.cartAdapter.getView(0, null, cart.listView).findViewById(R.id.shoppingcart_listitem_img_select_goods).performClick();
		assertEquals("合计:￥176.0元", cart.priceText.getText().toString());
		// Select-all toggles: the first click selects every line, and the second clears them all
		// before only row 2, goods 201, is picked for deletion.
		cart.findViewById(R.id.shoppingcart_layout_selectall).performClick();
		assertEquals("合计:￥674.0元", cart.priceText.getText().toString()); // 176 + 459 + 39
		cart.findViewById(R.id.shoppingcart_layout_selectall).performClick();
		cart.cartAdapter.getView(2, null, cart.listView).findViewById(R.id.shoppingcart_listitem_img_select_goods).performClick();
		cart.findViewById(R.id.shoppingcart_title_menu).performClick();
		cart.findViewById(R.id.shoppingcart_tv_delete).performClick();
		// The row leaves the adapter at once, while the server removal is awaited.
		assertEquals(2, cart.cartAdapter.getCount());
		until("the line off the server's cart", () -> !Servers.shop().cart(7006).containsKey(201));
		cart.findViewById(R.id.shoppingcart_title_menu).performClick();
		// Settling the two remaining lines makes one order on the server and empties that user's
		// cart.
		cart.findViewById(R.id.shoppingcart_tv_ok).performClick();
		until("the order", () -> Servers.shop().orders(7006).size() == 1);
		assertTrue(Servers.shop().cart(7006).isEmpty());
		until("the toast", () -> "添加订单成功,请在我的订单中查看".equals(ShadowToast.getTextOfLatestToast()));
		int toasts = ShadowToast.shownToastCount();
		// An error reply passed straight to the listener must add no toast at all.
		new SaveOrderResponseListener(cart).handleSaveOrderResponse("{\"result\":\"error\"}");
		assertEquals("a refused order tells of no order added", toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void checkoutOnServerOnePicksAnAddressAndSubmitsToTheOrderList() throws Exception {
		StartApp.launch();
		ShopLoginTest.logIn("13700000000", 7000);
		// Each cart_id item is goods id|quantity, so 101|3 is three of goods 101 at 88 each, 264,
		// the figure the price comment below starts from.
		final CityService_SendOrderActivity order = Robolectric.buildActivity(CityService_SendOrderActivity.class,
				new Intent().putExtra("ifcart", "0").putExtra("cart_id", "101|3,301|1")).setup().get();
		until("the freight", () -> " +￥22.0".equals(text(order, R.id.sendorder_tv_yunfei))); // 10 + 12
		assertEquals("王小明", text(order, R.id.sendorder_tv_name));
		assertEquals("个人 明细", text(order, R.id.invInfoID));
		// Freight is charged per store as 10 + 12, and the two goods form two store groups in the
		// container.
		assertEquals(2, ((ViewGroup) order.findViewById(R.id.storeCartListID)).getChildCount());
		assertEquals(" ￥512.0", text(order, R.id.sendorder_tv_price)); // 264 - 20 off over 200, + 268
		// The total adds the freight to the goods price: 512 + 22 = 534.
		assertEquals("￥534.0", text(order, R.id.sendorder_tv_price_zong));
		order.findViewById(R.id.sendorder_layout_receipt).performClick();
		final CityService_MyAddresListActivity addresses = started(order, CityService_MyAddresListActivity.class);
		until("the addresses", () -> addresses.adapter.getCount() == 2);
		ListView rows = (ListView) addresses.findViewById(R.id.myaddr_listview);
		rows.performItemClick(null, 1, 1);
		// Clicking the second address row sets the address screen's result; it is handed to the
		// order screen by hand under request code 2, and the receiver's name changes to the picked
		// one.
		shadowOf(order).receiveResult(new Intent(order, CityService_MyAddresListActivity.class), 2,
				shadowOf(addresses).getResultIntent());
		assertEquals("李华", text(order, R.id.sendorder_tv_name));
		order.findViewById(R.id.sendorder_send).performClick();
		// Sending starts the order list, so the wait peeks for a next started activity without
		// taking it, leaving it for started below.
		until("the order list", () -> shadowOf(order).peekNextStartedActivity() != null);
		assertEquals(2, Servers.shop().orders(7000).size());
		final CityService_MyOrderActivity orders = started(order, CityService_MyOrderActivity.class);
		until("the order group", () -> orders.adapter.getCount() > 0
				&& orders.orders.get(0).getOrder_list().contains("湖滨银泰网店"));
	}

	@Test
	public void checkoutListsAStoreWhoseReplyHasNoVoucherList() throws Exception {
		StartApp.launch();
		ShopLoginTest.logIn("13700000000", 7000);
		final CityService_SendOrderActivity order = Robolectric.buildActivity(CityService_SendOrderActivity.class,
				new Intent().putExtra("ifcart", "0").putExtra("cart_id", "101|3,301|1")).setup().get();
		until("the freight", () -> " +￥22.0".equals(text(order, R.id.sendorder_tv_yunfei)));
		// Each store reply is filled from this template with its name, an optional voucher list
		// and its goods total; the first store has no store_voucher_list key and the second an
		// empty one, and both must be listed, with prices 10 + 20 = 30.
		String store = "{\"store_name\":\"%s\",\"goods_list\":[],%s\"store_mansong_rule_list\":{\"price\":\"0\",\"discount\":\"0\"},\"store_goods_total\":\"%s\"}";
		order.handleBuyStep1Response("{\"code\":200,\"datas\":{\"address_info\":{},\"inv_info\":{},\"ifshow_offpay\":\"true\",\"store_cart_list\":{"
				+ "\"1\":" + String.format(store, "王府井百货网店", "", "10")
				+ ",\"2\":" + String.format(store, "老北京炸酱面馆网店", "\"store_voucher_list\":[],", "20") + "}}}");
		assertEquals(2, ((ViewGroup) order.findViewById(R.id.storeCartListID)).getChildCount());
		assertEquals(" ￥30.0", text(order, R.id.sendorder_tv_price));
	}

	/** the address list's row menu (long press), then one of its buttons */
	private static void rowMenu(CityService_MyAddresListActivity list, int button) {
		ListView rows = (ListView) list.findViewById(R.id.myaddr_listview);
		// The long-press listener is invoked directly for row 0; after the dialog button is
		// clicked, the main looper is idled so that work the button posted runs before the caller
		// goes on.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void addressesFromTheAccountTabAddEditAndDelete() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		ShopLoginTest.logIn("13700000007", 7007);
		home.findViewById(R.id.tv_mine).performClick();
		home.findViewById(R.id.center_layout_myaddr).performClick();
		final CityService_MyAddresListActivity list = started(home, CityService_MyAddresListActivity.class);
		list.findViewById(R.id.myaddr_add).performClick();
		final CityService_MyAddresAddActivity add = started(list, CityService_MyAddresAddActivity.class);
		add.findViewById(R.id.edit_editAddressInfo).performClick();
		// Opening the area field loads province, city and district, and the wait ends when the
		// picked district's area id is 37.
		until("province, city and district", () -> "37".equals(add.areaId));
		add.areaDialog.okButton.performClick();
		((TextView) add.findViewById(R.id.edit_editJieDaoAddress)).setText("东单北大街2号");
		((TextView) add.findViewById(R.id.edit_editAddressMobPhone)).setText("13700000007");
		add.findViewById(R.id.edit_buttonSend).performClick();
		// The form is sent once without a name to check the refusal toast; only one name reaches
		// the server below, so that first attempt saved nothing.
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.edit_editAddressName)).setText("赵六");
		add.findViewById(R.id.edit_buttonSend).performClick();
		// A saved address finishes the add screen; the server then holds exactly this one name.
		until("the saved address", add::isFinishing);
		assertEquals(Arrays.asList("赵六"), Servers.shop().addresses(7007));
		// The add screen's result is passed to the list by hand, and the list reloads to one row.
		shadowOf(list).receiveResult(new Intent(list, CityService_MyAddresAddActivity.class),
				shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		until("the new row", () -> list.adapter.getCount() == 1);
		// In the row menu the positive button opens the edit screen, and further down the neutral
		// button deletes the address.
		rowMenu(list, DialogInterface.BUTTON_POSITIVE);
		final CityService_MyAddresEditActivity edit = started(list, CityService_MyAddresEditActivity.class);
		final TextView name = (TextView) edit.findViewById(R.id.edit_editAddressName);
		until("the address to edit", () -> "赵六".equals(name.getText().toString()));
		// The area text separates its parts with tabs, which are replaced by spaces before
		// comparing.
		assertEquals("北京 北京市 东城区", text(edit, R.id.edit_editAddressInfo).replace('\t', ' '));
		name.setText("赵七");
		edit.findViewById(R.id.edit_editAddressInfo).performClick();
		// the picker's own first loads (province, then its cities, then their districts) end first
		until("the provinces, cities and districts", () -> edit.areaPicker.provinceSpinner.getCount() == 2
				&& edit.areaPicker.citySpinner.getCount() > 0 && edit.areaPicker.districtSpinner.getCount() > 0);
		// Picking province 1 reloads its cities and districts, and the wait ends on area id 176.
		edit.areaPicker.provinceSpinner.setSelection(1); // 浙江: 杭州市, 上城区
		until("the new district", () -> "176".equals(edit.areaId));
		edit.areaPicker.okButton.performClick();
		assertEquals("浙江 杭州市 上城区", text(edit, R.id.edit_editAddressInfo).replace('\t', ' '));
		edit.findViewById(R.id.edit_buttonSend).performClick();
		until("the edited address", () -> Servers.shop().addresses(7007).equals(Arrays.asList("赵七")));
		rowMenu(list, DialogInterface.BUTTON_NEUTRAL);
		until("the address gone", () -> Servers.shop().addresses(7007).isEmpty() && list.adapter.getCount() == 0);
	}

	@Test
	public void orderGroupsPageAndRefreshAndTheAccountTabsOrdersDelete() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		ShopLoginTest.logIn("13700000008", 7008);
		for (int i = 0; i < 11; i++) {
			// Goods cycle with i % 3, so the 11 orders use goods 101, 102, 103, 101 and so on.
			Servers.shop().order(7008, 101 + i % 3, 1);
		}
		final CityService_MyOrderActivity groups = Robolectric.buildActivity(CityService_MyOrderActivity.class).setup().get();
		until("the first page", () -> groups.adapter.getCount() == 10);
		groups.onLoadMore();
		// The looper is advanced one second so delayed main-thread work from the load runs; 10 + 1
		// orders make a second page of one row.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		until("the second page", () -> groups.adapter.getCount() == 11);
		groups.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		until("the first page again", () -> groups.adapter.getCount() == 10);
		home.findViewById(R.id.tv_mine).performClick();
		home.findViewById(R.id.center_layout_order).performClick();
		final MyOrderActivity orders = started(home, MyOrderActivity.class);
		until("the orders", () -> orders.adapter != null && orders.adapter.getCount() == 11);
		// Long-pressing row 0 and pressing the positive button deletes that order, taking both the
		// list and the server from 11 to 10.
		orders.orderList.getOnItemLongClickListener().onItemLongClick(orders.orderList, null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		until("the order deleted", () -> orders.adapter.getCount() == 10 && Servers.shop().orders(7008).size() == 10);
	}

	@Test
	public void anEmptyCartAndACartLineNotInTheCartAreToldWithTheirMessages() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		ShopLoginTest.logIn("13700000009", 7009);
		home.findViewById(R.id.home_img_spcart).performClick();
		started(home, CityService_ShoppingCartActivity.class);
		// A logged-in user with nothing in the cart gets the empty-cart toast.
		until("the empty cart", () -> "货物车为空".equals(ShadowToast.getTextOfLatestToast()));
		// A send-order screen given goods 999, which is not in the user's cart, refuses with its
		// toast.
		Robolectric.buildActivity(CityService_SendOrderActivity.class,
				new Intent().putExtra("ifcart", "1").putExtra("cart_id", "999|1")).setup();
		until("the refusal", () -> "购物车中没有这件商品".equals(ShadowToast.getTextOfLatestToast()));
	}
}
