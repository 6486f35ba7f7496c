package com.welbevia.dontworry.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.ui.tab.MineTab;
import com.welbevia.dontworry.ui.tab.MyCenter_Tab;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;

/** The screens and tabs that no code starts open (README: "Legacy screens"). */
@RunWith(AppTestRunner.class)
public class LegacyScreensTest {

	static final String[] SCREENS = {
			"com.welbevia.dontworry.ui.activity.BaiduMapActivity",
			"com.welbevia.dontworry.ui.activity.City_Service_UserInfoActivity",
			"com.welbevia.dontworry.ui.wangcheng.activity.CityAutographActivity",
			"com.welbevia.dontworry.ui.wangcheng.activity.CityCodeActivity",
			"com.welbevia.dontworry.ui.activity.CityListActivity",
			"com.welbevia.dontworry.ui.wangcheng.activity.CityMeActivity",
			"com.welbevia.dontworry.ui.wangcheng.activity.CityReviseActivity",
			"com.welbevia.dontworry.ui.activity.CityService_GoodsListActivity",
			"com.welbevia.dontworry.ui.activity.CityService_MapActivity",
			"com.welbevia.dontworry.ui.activity.CityService_ShowActivity",
			"com.welbevia.dontworry.ui.wangcheng.activity.CityWenXinActivity",
			"com.galdara.community.activity.CommunityMainActivity",
			"com.welbevia.dontworry.ui.activity.MyMessage" };

	@Test
	public void eachOpensFromItsManifestEntry() throws Exception {
		StringBuilder failed = new StringBuilder();
		for (String screen : SCREENS) {
			try {
				Intent intent = new Intent().setClassName(ApplicationContext.getInstance(), screen);
				Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup();
			} catch (Throwable e) {
				StringWriter trace = new StringWriter();
				e.printStackTrace(new PrintWriter(trace));
				failed.append(screen).append(": ").append(trace.toString(), 0, Math.min(1500, trace.getBuffer().length())).append('\n');
			}
		}
		assertEquals("", failed.toString());
	}

	@Test
	public void theLegacyTabsOpenAndTheOldOneShowsTheUserName() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MineTab mine = new MineTab();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine)
				.add(android.R.id.content, new MyCenter_Tab()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		mine.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("UserName", "小王"));
		assertEquals("小王", ((TextView) mine.getView().findViewById(R.id.tv_users)).getText().toString());
	}
}
