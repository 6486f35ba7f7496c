/*
 * Opens a scenic spot from the launcher's guess-you-like list and follows it to an activity's
 * description and to a goods detail. It checks that the goods photo carousel has one indicator dot
 * per photo and that it wraps around. The carousel's page timer is driven by sending its next-page
 * message directly and then idling the main looper.
 */
package com.welbevia.dontworry.views.widget.homeviewpager;

import static com.welbevia.dontworry.TestApp.started;
import static com.welbevia.dontworry.TestApp.text;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.welbevia.dontworry.ui.activity.CityService_ScenicDetailsActivity;
import com.welbevia.dontworry.ui.activity.CommodityDesActivity;
import com.welbevia.dontworry.ui.activity.GoodsDetailsActivity;
import com.welbevia.dontworry.ui.tab.HomeActivity;
import com.welbevia.pg.lib.base.bean.marketing.Marketing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;

/** From the launcher's guess-you-like scenic: an activity's description screen and the goods photo carousel. */
@RunWith(AppTestRunner.class)
public class CommodityAndCarouselTest {

	@Test
	public void activityOpensItsDescriptionAndTheGoodsCarouselShowsDotsAndWraps() throws Exception {
		HomeActivity home = (HomeActivity) StartApp.launch();
		final AdapterView<?> guess = (AdapterView<?>) home.findViewById(R.id.home_listview);
		// Waits until the guess-you-like list has an adapter with rows.
		until("the guess-you-like rows", () -> guess.getAdapter() != null && guess.getAdapter().getCount() > 0);
		int row = 0;
		// Scans for the row whose Marketing id is 5001; if no row has it, getItem fails once the
		// index passes the end.
		while (((Marketing) guess.getAdapter().getItem(row)).getId() != 5001) {
			row++;
		}
		guess.performItemClick(null, row, row); // 颐和园
		final CityService_ScenicDetailsActivity scenic = started(home, CityService_ScenicDetailsActivity.class);
		// The scenic screen loads the mall's goods asynchronously; the first goods name shows that
		// they arrived.
		until("the mall's goods", () -> "稻香村京八件礼盒".equals(text(scenic, R.id.scenic_details_shop1_name)));
		AdapterView<?> activities = (AdapterView<?>) scenic.findViewById(R.id.scenic_details_activities_container)
				.findViewById(R.id.gv_activity);
		// Clicks the first activity in the grid inside the activities container.
		activities.performItemClick(null, 0, 0);
		Activity description = started(scenic, CommodityDesActivity.class);
		// The expected title and description keep their trailing spaces, exactly as the
		// description screen shows them.
		assertEquals("昆明湖游船 ", text(description, R.id.title));
		assertEquals("乘船游览昆明湖 ", text(description, R.id.tv_Desc));

		scenic.findViewById(R.id.scenic_details_shop1_img).performClick();
		final GoodsDetailsActivity goods = started(scenic, GoodsDetailsActivity.class);
		final ShoppingCartViewPager pager = (ShoppingCartViewPager) goods.getFragmentManager()
				.findFragmentById(R.id.goodsdetails_viewpager);
		until("the photos", () -> pager.imageViews.size() == 4); // two photos and the loop's two extra pages
		// One indicator dot per real photo, so the two loop pages add no dots.
		assertEquals(2, ((ViewGroup) pager.getView().findViewById(R.id.layout_viewpager_indicator)).getChildCount());
		// Sending the next-page message by hand, then idling the looper, advances the carousel
		// without waiting for its timer.
		pager.handler.sendEmptyMessage(pager.nextPageMessage);
		shadowOf(Looper.getMainLooper()).idle();
		// The current item goes from 1 to 2.
		assertEquals(2, pager.viewPager.getCurrentItem());
		pager.handler.sendEmptyMessage(pager.nextPageMessage);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.viewPager.getCurrentItem()); // past the last photo: the first again
	}
}
