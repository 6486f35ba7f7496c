package com.welbevia.dontworry.views.widget.homeviewpager;

import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.welbevia.app.lib.bean.LocOrgActivity;
import com.welbevia.app.lib.bean.LocScenicDetail;
import com.welbevia.dontworry.ui.activity.CommodityDesActivity;
import com.welbevia.dontworry.ui.activity.GoodsDetailsActivity;
import com.welbevia.dontworry.ui.fragment.ScenicActivitiesFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;
import stubs.host.StartApp;

/** The product description screen from a scenic spot's activities, and the goods photo carousel. */
@RunWith(AppTestRunner.class)
public class CommodityAndCarouselTest {

	@Test
	public void activityOpensItsDescriptionAndTheGoodsCarouselShowsDotsAndWraps() throws Exception {
		StartApp.launch();
		LocOrgActivity offer = new LocOrgActivity();
		offer.setTitle("长廊夜游");
		offer.setContent("每晚七点开放");
		offer.setImgUrl(Arrays.asList("/images/tour1.png"));
		LocScenicDetail detail = new LocScenicDetail();
		detail.setLocActivities(Arrays.asList(offer));
		Bundle args = new Bundle();
		args.putSerializable("SCENIC_DETAIL", detail);
		ScenicActivitiesFragment fragment = new ScenicActivitiesFragment();
		fragment.setArguments(args);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		((GridView) fragment.getView().findViewById(R.id.gv_activity)).performItemClick(null, 0, 0);
		Intent intent = shadowOf(host).getNextStartedActivity();
		Activity description = Robolectric.buildActivity(CommodityDesActivity.class, intent).setup().get();
		assertEquals("长廊夜游 ", ((TextView) description.findViewById(R.id.title)).getText().toString());
		assertEquals("每晚七点开放 ", ((TextView) description.findViewById(R.id.tv_Desc)).getText().toString());

		final GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class,
				new Intent().putExtra("goods_id", "101")).setup().get();
		final ShoppingCartViewPager pager = (ShoppingCartViewPager) goods.getFragmentManager()
				.findFragmentById(R.id.goodsdetails_viewpager);
		until("the photos", () -> pager.imageViews.size() == 4); // two photos and the loop's two extra pages
		assertEquals(2, ((ViewGroup) pager.getView().findViewById(R.id.layout_viewpager_indicator)).getChildCount());
		pager.handler.sendEmptyMessage(pager.nextPageMessage);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.viewPager.getCurrentItem());
		pager.handler.sendEmptyMessage(pager.nextPageMessage);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.viewPager.getCurrentItem()); // past the last photo: the first again
	}
}
