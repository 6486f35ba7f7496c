/*
 * Drives a phone registration screen and six custom widgets under Robolectric with native
 * graphics, so drawn bitmaps hold real pixels. The registration test reads each validation result
 * from the latest toast and from the toast count. The widget test builds every widget in one bare
 * host activity and lays it out to a fixed size before touching it. It polls with until for the
 * countdown, whose button text changes over time rather than at once.
 */
package com.galdara.main;

import static com.welbevia.dontworry.TestApp.layout;
import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdara.main.activity.RegisterPhoneActivity;
import com.galdara.main.adapter.GuidePagerAdapter;
import com.galdara.main.utils.CleanableEditText;
import com.galdara.main.utils.DaoJiShi;
import com.galdara.main.utils.MyWebView;
import com.galdara.main.utils.RoundImageView;
import com.galdara.main.utils.ScrollListener;
import com.galdara.main.utils.SlideSwitch;
import com.welbevia.dontworry.ApplicationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.welbevia.cityservice.R;

import stubs.host.AppTestRunner;

/** The com.galdara register screen (from its manifest entry) and widgets (built as a layout builds them). */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GaldaraTest {

	/**
	 * The event has down and event times of zero and a y of 5, so only the action and x vary.
	 * dispatchTouchEvent routes it through the view's touch listener and onTouchEvent as a real
	 * touch would.
	 */
	private static void touch(View view, int action, float x) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
	}

	@Test
	public void registerChecksThePhoneThenThePassword() {
		Intent intent = new Intent().setClassName(ApplicationContext.getInstance(), RegisterPhoneActivity.class.getName());
		Activity register = Robolectric.buildActivity(RegisterPhoneActivity.class, intent).setup().get();
		EditText phone = (EditText) register.findViewById(R.id.number);
		EditText password = (EditText) register.findViewById(R.id.pwd);
		View button = register.findViewById(R.id.reggetphone);
		phone.setText("12345");
		assertTrue(button.isSelected()); // a phone number alone selects the code button
		// Seven characters, one short of the eight that the length message asks for.
		password.setText("1234567");
		assertTrue(button.isSelected());
		button.performClick();
		// Both fields are invalid here, yet only the phone message appears, so the phone is
		// checked before the password.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		phone.setText("13800000000");
		button.performClick();
		// An eleven-digit number passes, so the seven-character password now gives the length
		// message.
		assertEquals("请输入8-16位字符", ShadowToast.getTextOfLatestToast());
		password.setText("12345678");
		button.performClick();
		// The count stays at the two toasts above, so the eight-character password adds no third
		// one.
		assertEquals(2, ShadowToast.shownToastCount()); // a valid phone and password: no message
	}

	@Test
	public void widgetsWork() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// DaoJiShi: a tap that its callback allows counts down on the button, then re-enables it
		DaoJiShi countdown = new DaoJiShi(host, Robolectric.buildAttributeSet().build());
		// A one-second countdown keeps the polling short, and the callback returning true is what
		// lets the tap start it.
		countdown.setAllTime(1);
		countdown.setDaojishicallback(() -> true);
		layout(countdown, 300, 100);
		final TextView timeButton = (TextView) countdown.findViewById(R.id.daojishi_btn);
		// Down then up inside the button counts as a tap only because the view has been laid out
		// first.
		touch(timeButton, MotionEvent.ACTION_DOWN, 5);
		touch(timeButton, MotionEvent.ACTION_UP, 5);
		until("the countdown", () -> "1秒后重发".equals(timeButton.getText().toString()));
		until("the end of the countdown", () -> "获取验证码".equals(timeButton.getText().toString()) && timeButton.isClickable());
		// CleanableEditText: the clear button shows while focused with text, and a tap on it clears
		CleanableEditText edit = new CleanableEditText(host, Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.drawableRight, "@drawable/icon").build());
		host.setContentView(edit);
		edit.requestFocus();
		edit.setText("abc");
		assertNotNull(edit.getCompoundDrawables()[2]);
		layout(edit, 300, 100);
		// The x lands one pixel inside the right drawable's area: with a total right padding of 40
		// the touch is at 261 of 300. Only an up event is sent, so the widget acts on the release
		// alone.
		touch(edit, MotionEvent.ACTION_UP, 300 - edit.getTotalPaddingRight() + 1);
		assertEquals("", edit.getText().toString());
		assertNull(edit.getCompoundDrawables()[2]);
		// SlideSwitch: released on the right half turns on, on the left half off
		SlideSwitch slide = new SlideSwitch(host, Robolectric.buildAttributeSet().build());
		final List<Boolean> states = new ArrayList<>();
		slide.setOnStateChangedListener(states::add);
		layout(slide, 200, 100);
		// 180 lies right of the 100-pixel midpoint of the 200-wide switch and 20 lies left of it,
		// giving on and then off.
		touch(slide, MotionEvent.ACTION_UP, 180);
		touch(slide, MotionEvent.ACTION_UP, 20);
		assertEquals(Arrays.asList(true, false), states);
		// MyWebView: scrolling down past 300 and back near the top
		MyWebView web = new MyWebView(host);
		web.scrollTo(0, 400); // no listener yet: nothing to tell
		web.scrollTo(0, 0);
		final List<String> scrolls = new ArrayList<>();
		web.setOnScrollChangeListener(new ScrollListener() {
			public void onScrolledDown(int l, int t, int oldl, int oldt) {
				scrolls.add("down");
			}

			public void onScrolledTop(int l, int t, int oldl, int oldt) {
				scrolls.add("top");
			}
		});
		web.scrollTo(0, 400);
		web.scrollTo(0, 100);
		// Exactly two calls: down for the move from 0 to 400, then top for the move back to 100.
		assertEquals(Arrays.asList("down", "top"), scrolls);
		// GuidePagerAdapter: its pages in a ViewPager
		ViewPager pager = new ViewPager(host);
		View first = new View(host);
		GuidePagerAdapter adapter = new GuidePagerAdapter(Arrays.asList(first, new View(host)));
		assertEquals(first, adapter.instantiateItem(pager, 0));
		assertEquals(2, adapter.getCount());
		// instantiateItem both returns the page and adds it to the pager, so it becomes the
		// pager's first child.
		assertEquals(first, pager.getChildAt(0));
		// RoundImageView: rounded corners are cut out of the image
		RoundImageView round = new RoundImageView(host);
		round.setBackgroundColor(Color.RED);
		layout(round, 100, 100);
		Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		round.draw(new Canvas(picture));
		// The top-left corner pixel is fully transparent, while the centre keeps the red
		// background.
		assertEquals(0, Color.alpha(picture.getPixel(0, 0)));
		assertEquals(Color.RED, picture.getPixel(50, 50));
	}
}
