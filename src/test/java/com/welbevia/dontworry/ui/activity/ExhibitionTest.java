/*
 * Tests the exhibition screens against the replacement server after the app has located the device
 * in Beijing (city 101). Helpers chain: located() waits for that city, exhibitions() opens the
 * exhibition list and waits for its first result, and detail() opens the first row's detail and
 * waits for its resources. Lists load asynchronously behind a progress dialog, so waits check that
 * the dialog has closed as well as the contents. The same helpers feed tests of venues,
 * exhibitors, floors, navigation, the shop search with its paging and recycled rows, and the
 * update download.
 */
package com.welbevia.dontworry.ui.activity;

import static com.welbevia.dontworry.TestApp.started;
import static com.welbevia.dontworry.TestApp.text;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.TestApp;
import com.welbevia.dontworry.db.EntityHomeFactory;
import com.welbevia.dontworry.net.Software;
import com.welbevia.dontworry.ui.supermap.CityService_ExhibitionSuperMapActivity;
import com.welbevia.dontworry.ui.tab.HomeActivity;
import com.welbevia.dontworry.ui.wangcheng.activity.CityAboutActivity;
import com.welbevia.pg.lib.base.bean.O2OShop;
import com.welbevia.pg.lib.base.bean.exhibition.ExhibitionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;

/** Exhibitions, venues, exhibitors, search and the app update, against the replacement server. */
@RunWith(AppTestRunner.class)
public class ExhibitionTest {

	@Before
	public void emptyDatabase() throws Exception {
		// Runs before every test.
		TestApp.forgetHomes();
	}

	/** the image view shows a picture of the server (its images are 120 px wide), not a placeholder */
	private static boolean loaded(ImageView view) {
		// A placeholder drawable, or any picture not 120 px wide, counts as not loaded.
		return view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 120;
	}

	private static List<String> names(CityService_ExhibitionActivity list) {
		List<String> names = new ArrayList<String>();
		// Reads the names straight from the adapter, in the order the list shows them.
		for (int i = 0; i < list.exhAdapter.getCount(); i++) {
			names.add(((ExhibitionInfo) list.exhAdapter.getItem(i)).getName());
		}
		return names;
	}

	private static void untilNames(final CityService_ExhibitionActivity list, final String... expected) throws Exception {
		// Waits for the progress dialog to close as well, so a list left over from before a reload
		// cannot match early.
		until("exhibitions " + Arrays.toString(expected), () -> !list.progressDialog.isShowing()
				&& names(list).equals(Arrays.asList(expected)));
	}

	/** the launcher, once the device's fix has given the app its city (Beijing, 101) */
	private static HomeActivity located() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		// The city id is set asynchronously once the location fix arrives, so later steps that
		// filter by city must wait for it.
		until("the located city's id", () -> ApplicationContext.getInstance().getCityId() == 101);
		return home;
	}

	/** the exhibition tile of the launcher, showing the current exhibitions of the located city */
	private static CityService_ExhibitionActivity exhibitions() throws Exception {
		HomeActivity home = located();
		home.findViewById(R.id.home_zhanhui).performClick();
		CityService_ExhibitionActivity list = started(home, CityService_ExhibitionActivity.class);
		untilNames(list, "北京国际车展");
		return list;
	}

	private static View row(CityService_ExhibitionActivity list, int position) {
		// Builds a fresh row view with no recycled view, so clicks reach that row's own listeners
		// without the list having to lay it out.
		return list.exhAdapter.getView(position, null, list.exhibitionListView);
	}

	/** the detail of the first exhibition (北京国际车展), opened from its row, with its resources */
	private static CityService_ExhibitionDetailActivity detail() throws Exception {
		CityService_ExhibitionActivity list = exhibitions();
		row(list, 0).findViewById(R.id.exh_list_item_layout_exhibition).performClick();
		final CityService_ExhibitionDetailActivity detail = started(list, CityService_ExhibitionDetailActivity.class);
		// Waits for both the resource adapter and the dialog closing, so the resources are
		// complete when the detail is returned.
		until("the resources", () -> detail.resAdapter != null && !detail.progressDialog.isShowing());
		return detail;
	}

	@Test
	public void theListFollowsTheTimeTabsAndTheChosenCity() throws Exception {
		CityService_ExhibitionActivity list = exhibitions();
		list.findViewById(R.id.exhibition_layout_l_city).performClick();
		Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
		SelectCityActivity select = started(list, SelectCityActivity.class);
		final AdapterView<?> grid = (AdapterView<?>) select.findViewById(R.id.selectcity_gridview_hot);
		until("the cities", () -> grid.getAdapter() != null);
		// Position 5 of the hot grid is 杭州, as in the city picker tests.
		grid.performItemClick(null, 5, 5); // 杭州
		shadowOf(list).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("杭州", text(list, R.id.exhibition_layout_l_text));
		untilNames(list, "杭州动漫节");

		// a city given by name only: its id comes from the server first
		shadowOf(list).receiveResult(request, 77, new Intent().putExtra("cityName", "北京"));
		untilNames(list, "北京国际车展");
		// Each time tab reloads the list for the current city, so each tab's expected exhibition
		// is a Beijing one.
		list.findViewById(R.id.exhibition_layout_l_niannei).performClick();
		untilNames(list, "北京国际航空展");
		list.findViewById(R.id.exhibition_layout_l_y).performClick();
		untilNames(list, "北京图书博览会");
	}

	@Test
	public void theDetailShowsTheExhibitionItsResourcesAndTheTicketDialog() throws Exception {
		final CityService_ExhibitionDetailActivity detail = detail();
		assertEquals("北京国际车展", text(detail, R.id.show_details_title_name));
		// The price is shown as the float the server sent, hence "80.0" not "80".
		assertEquals("80.0", text(detail, R.id.show_details_text_layout_money));
		assertEquals("0.12/0.5万", text(detail, R.id.show_details_img_layout_loc_text));
		assertEquals("北京市顺义区天竺裕翔路88号", text(detail, R.id.show_details_text_layout_address));
		until("the picture", () -> loaded(detail.image));
		assertEquals(View.VISIBLE, detail.resLayout.getVisibility());
		assertEquals(Arrays.asList("参展指南", "展馆平面图"), Arrays.asList(detail.resAdapter.getResList().get(0).getResName(),
				detail.resAdapter.getResList().get(1).getResName()));

		detail.findViewById(R.id.show_details_text_layout_money).performClick();
		// The ticket dialog's own views are looked up in its decor view, not in the activity.
		View dialog = detail.dialog.getWindow().getDecorView();
		TextView count = (TextView) dialog.findViewById(R.id.ex_dialog_layout_selectnum_tv_num);
		// Three decrements, then one increment, check the lower bound and that counting still
		// works after reaching it.
		for (int i = 0; i < 3; i++) {
			dialog.findViewById(R.id.ex_dialog_layout_selectnum_jian).performClick();
		}
		assertEquals("0", count.getText().toString()); // never below 0
		dialog.findViewById(R.id.ex_dialog_layout_selectnum_jia).performClick();
		assertEquals("1", count.getText().toString());
		dialog.findViewById(R.id.ex_dialog_ok).performClick();
		assertFalse(detail.dialog.isShowing());
	}

	@Test
	public void aChosenResourceDownloadsIntoTheCacheWithItsProgressOnItsPackageRow() throws Exception {
		CityService_ExhibitionDetailActivity detail = detail();
		// The package row for the resource must be stored before its URL can be read and checked
		// against the cache.
		until("the package row", () -> EntityHomeFactory.getResPackageHome().getByRemoteId(4101) != null);
		final String url = EntityHomeFactory.getResPackageHome().getByRemoteId(4101).getUrl();
		assertFalse(Software.isCacheed(url));
		View cell = detail.resAdapter.getView(0, null, detail.resGridView);
		// Clicking a resource's image only marks it as chosen; the download starts with the
		// download button below.
		cell.findViewById(R.id.ziliao_item_img).performClick(); // chosen
		detail.findViewById(R.id.show_details_ziliao_xiazai).performClick();
		until("the whole file", () -> EntityHomeFactory.getResPackageHome().getByRemoteId(4101).getProgress() == 100f);
		assertTrue(Software.isCacheed(url));
		// The second resource was not chosen, so its file must not be fetched.
		assertFalse(Software.isCacheed("http://app.cityservice.example/images/exhi1.png")); // not chosen
	}

	@Test
	public void venueExhibitorsAndFloorsOpenFromTheList() throws Exception {
		CityService_ExhibitionActivity list = exhibitions();
		// The venue and exhibitor buttons of a row open their own screens without opening the
		// exhibition's detail.
		row(list, 0).findViewById(R.id.exh_list_item_layout_exhibitionFloor).performClick();
		final CityService_ExhibitionFloorDetailActivity venue = started(list, CityService_ExhibitionFloorDetailActivity.class);
		until("the venue", () -> venue.orgDetail != null);
		assertEquals("中国国际展览中心", text(venue, R.id.exhibitionfloor_details_title_name));
		assertEquals("09:00-17:00", text(venue, R.id.exhibitionfloor_details_text_layout_opentime));
		assertEquals(1, ((AdapterView<?>) venue.findViewById(R.id.exhibitionfloor_details_xianchang_gridview)).getCount());

		row(list, 0).findViewById(R.id.exh_list_item_img_szs).performClick();
		final CityService_ExhibitorsActivity exhibitors = started(list, CityService_ExhibitorsActivity.class);
		until("the exhibitors", () -> exhibitors.adapter != null && exhibitors.adapter.getCount() == 2);
		exhibitors.listView.performItemClick(null, 0, 0);
		final CityService_ExhibitorsDetailActivity exhibitor = started(exhibitors, CityService_ExhibitorsDetailActivity.class);
		until("the exhibitor", () -> exhibitor.detail != null);
		assertEquals("北方汽车", text(exhibitor, R.id.exhibitors_details_title_name));
		assertEquals("A12", text(exhibitor, R.id.exhibitors_details_img_layout_loc_text));
		exhibitor.findViewById(R.id.exhibitors_details_text_yuying).performClick();
		// Opening the map screen is only checked by its class name; the map screen is not started
		// here.
		assertEquals(CityService_ExhibitionSuperMapActivity.class.getName(),
				shadowOf(exhibitor).getNextStartedActivity().getComponent().getClassName());

		// Opens a second list and detail, since the floors are reached from the detail's title
		// menu.
		CityService_ExhibitionDetailActivity detail = detail();
		detail.findViewById(R.id.show_details_title_menu).performClick();
		final CityService_ExhibitionFloorActivity floors = started(detail, CityService_ExhibitionFloorActivity.class);
		until("the floors and their picture", () -> floors.adapter != null && loaded(floors.mapImage));
		assertEquals(2, floors.adapter.getCount());
		floors.mapImage.performClick();
		final ShowImageViewActivity viewer = started(floors, ShowImageViewActivity.class);
		until("the map image", () -> loaded(viewer.dragImageView));
		floors.listView.performItemClick(null, 0, 0);
		// Clicking a floor row must start the image screen; started() fails otherwise.
		started(floors, CityService_ShowImageActivity.class);
	}

	@Test
	public void navigationNeedsAFixAndFallsBackToADialogWithoutMapApps() throws Exception {
		CityService_ExhibitionActivity list = exhibitions();
		View navi = row(list, 0).findViewById(R.id.exh_list_item_img_navi);
		// A BDLocation with no position set must make navigation fail with a toast, not a route.
		ApplicationContext.getInstance().onReceiveLocation(new BDLocation()); // a fix without a position
		navi.performClick();
		assertEquals("开启导航失败", ShadowToast.getTextOfLatestToast());
		BDLocation fix = new BDLocation();
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		ApplicationContext.getInstance().onReceiveLocation(fix);
		navi.performClick();
		// With a fix but no map app installed, a dialog replaces the route.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("您尚未安装百度地图app或app版本过低", shadowOf(dialog).getMessage().toString());
		PackageInfo baiduMap = new PackageInfo();
		baiduMap.packageName = "com.baidu.BaiduMap";
		// Once the map app's package is installed, the same click starts a route intent sent to
		// that package.
		shadowOf(list.getPackageManager()).installPackage(baiduMap);
		navi.performClick();
		Intent route = shadowOf(list).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", route.getPackage());
		// The origin is the fix set just above, 39.9,116.4.
		assertEquals("baidumap://map/navi?origin=39.9,116.4&destination=40.076,116.571", route.getDataString());
	}

	private static List<O2OShop> shops(CityService_SearchActivity search) {
		List<O2OShop> shops = new ArrayList<O2OShop>();
		for (int i = 0; i < search.shopAdapter.getCount(); i++) {
			shops.add((O2OShop) search.shopAdapter.getItem(i));
		}
		return shops;
	}

	private static <T extends Activity> void opens(CityService_SearchActivity search, O2OShop.O2OShopType type,
			Class<T> screen) {
		ListView list = search.shopListView;
		// Clicks only the first result of the given type, then returns.
		for (int i = 0; i < search.shopAdapter.getCount(); i++) {
			if (((O2OShop) search.shopAdapter.getItem(i)).getType() == type) {
				// ListView positions count header views but adapter indexes do not, so the header
				// count is added to the position while the id stays the adapter index.
				list.performItemClick(null, i + list.getHeaderViewsCount(), i);
				Intent intent = shadowOf(search).getNextStartedActivity();
				assertEquals(screen.getName(), intent.getComponent().getClassName());
				// The opened screen must get the shop's own id under "id"; -1 is the default when
				// the extra is missing.
				assertEquals(((O2OShop) search.shopAdapter.getItem(i)).getId().intValue(), intent.getIntExtra("id", -1));
				return;
			}
		}
		// Fails the test when the results hold no item of that type.
		throw new AssertionError("no result of type " + type);
	}

	@Test
	public void searchPagesFiltersAndOpensEachKindOfResult() throws Exception {
		HomeActivity home = located();
		home.findViewById(R.id.home_title_searchlayout).performClick();
		final CityService_SearchActivity search = started(home, CityService_SearchActivity.class);
		// Beijing's exhibitions, venues, tours and malls: 13, on two pages
		until("the first page", () -> !search.progressDialog.isShowing() && search.shopAdapter.getCount() == 10);
		opens(search, O2OShop.O2OShopType.EXHIBITION, CityService_ExhibitionDetailActivity.class);
		opens(search, O2OShop.O2OShopType.EXHI_FLOOR, CityService_ExhibitionFloorDetailActivity.class);
		opens(search, O2OShop.O2OShopType.TOUR, CityService_ScenicDetailsActivity.class);

		search.onLoadMore();
		until("the second page", () -> search.shopAdapter.getCount() > 10);
		HashSet<Integer> ids = new HashSet<Integer>();
		for (O2OShop shop : shops(search)) {
			ids.add(shop.getId());
		}
		// A set of ids as large as the list shows the second page repeated no result of the first.
		assertEquals(search.shopAdapter.getCount(), ids.size());
		search.onRefresh();
		// Refresh throws away the second page and loads the first again.
		until("the first page again", () -> search.shopAdapter.getCount() == 10);

		search.searchEdit.setText("北京");
		search.findViewById(R.id.search_title_search).performClick();
		// The keyword replaces the unfiltered list with only the results whose names contain it.
		until("the keyword's results", () -> search.shopAdapter.getCount() == 4);
		for (O2OShop shop : shops(search)) {
			assertTrue(shop.getName(), shop.getName().contains("北京"));
		}
	}

	@Test
	public void theExhibitionsSearchListsExhibitionsAndRecycledRowsShowTheirOwnStars() throws Exception {
		HomeActivity home = located();
		home.findViewById(R.id.home_zhanhui).performClick();
		CityService_ExhibitionActivity list = started(home, CityService_ExhibitionActivity.class);
		untilNames(list, "北京国际车展");
		list.findViewById(R.id.exhibition_title_back_search_layout).performClick();
		final CityService_SearchActivity search = started(list, CityService_SearchActivity.class);
		// Opened from the exhibition list, the search lists only exhibitions: Beijing has 3.
		until("Beijing's exhibitions", () -> !search.progressDialog.isShowing() && search.shopAdapter.getCount() == 3);
		int three = -1;
		int five = -1;
		for (int i = 0; i < search.shopAdapter.getCount(); i++) {
			O2OShop shop = (O2OShop) search.shopAdapter.getItem(i);
			assertEquals(O2OShop.O2OShopType.EXHIBITION, shop.getType());
			// Records the index of a 3-star and of a 5-star exhibition; if several share a count,
			// the last one wins.
			three = shop.getStartNum() == 3 ? i : three;
			five = shop.getStartNum() == 5 ? i : five;
		}
		View row = search.shopAdapter.getView(three, null, search.shopListView);
		// Draws the 5-star row into the view just used by the 3-star row, as a recycling ListView
		// would; stars 4 and 5 must be full, so none of the 3-star row's state remains.
		row = search.shopAdapter.getView(five, row, search.shopListView);
		for (int star : new int[] { R.id.scenic_item_img4, R.id.scenic_item_img5 }) {
			ImageView image = (ImageView) row.findViewById(star);
			assertEquals(R.drawable.xinxin_all, shadowOf(image.getDrawable()).getCreatedFromResId());
		}

		// the tour screen's search lists only tours
		home.findViewById(R.id.home_lvyou).performClick();
		CityService_TourActivity tour = started(home, CityService_TourActivity.class);
		tour.findViewById(R.id.tour_title_search).performClick();
		final CityService_SearchActivity tours = started(tour, CityService_SearchActivity.class);
		// Opened from the tour screen, the search lists Beijing's 2 tours and nothing else.
		until("Beijing's tours", () -> !tours.progressDialog.isShowing() && tours.shopAdapter.getCount() == 2);
		for (O2OShop shop : shops(tours)) {
			assertEquals(O2OShop.O2OShopType.TOUR, shop.getType());
		}
	}

	@Test
	public void theUpdateRowOffersANewerVersionAndDownloadsIt() throws Exception {
		HomeActivity home = TestApp.accountTab();
		home.findViewById(R.id.center_layout_about).performClick();
		final CityAboutActivity about = started(home, CityAboutActivity.class);
		about.findViewById(R.id.rl_update).performClick();
		// The version check is asynchronous; the prompt starts only once the reply arrives.
		until("the update prompt", () -> shadowOf(about).peekNextStartedActivity() != null);
		DialogActivity prompt = started(about, DialogActivity.class);
		// The prompt compares the installed version with the newest one from the server's reply.
		assertEquals("当前版本为:V1.0(未知)\n最新版本为:V1.2(2026-11-30)\n是否升级到最新版本？", text(prompt, R.id.tv_msg));
		final String url = "http://app.cityservice.example/res/cityservice-1.2.apk";
		assertFalse(Software.isCacheed(url));
		prompt.findViewById(R.id.bt_ok).performClick();
		// Confirming the prompt downloads the newer package into the cache.
		until("the downloaded package", () -> Software.isCacheed(url));
	}
}
