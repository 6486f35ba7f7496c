/*
 * A fragment running a looping image carousel with indicator dots, which reports each selected
 * real index to its listener. It expects n real pages framed by one extra page at each end; a
 * landing on an extra page is remapped in onPageSelected and settled by a jump without animation
 * once scrolling goes idle. onCreateView must run before setDataAtPosition and setAutoPlay, which
 * use the views and the handler it creates. ShoppingCartScrollTask and ShoppingCartHandler form
 * the auto-play chain and share lastScrollTime, isDragging and currentPosition with this class.
 */
package com.welbevia.dontworry.views.widget.homeviewpager;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

/**
 * 购物车的轮播图
 * 
 */
@SuppressLint("NewApi")
public class ShoppingCartViewPager extends Fragment implements
		ViewPager.OnPageChangeListener {
	private FrameLayout contentLayout;
	BaseViewPager viewPager;// 可横向滑动的viewpager
	List<ImageView> imageViews = new ArrayList<ImageView>();// imageview列表
	/**
	 * Indexed by real page: ViewPager page p maps to entry p - 1.
	 */
	List<String> titles;// 广告列表
	private ImageView[] indicators;// 指示小圆点
	private LinearLayout indicatorLayout;// 放置小圆点的布局
	ContextHandler handler;// 自动轮播使用的Handler
	int intervalMillis = 5000;// 自动播放的时间间隙
	ShoppingCartItemListener listener;// 监听item点击事件

	/**
	 * A page index in the ViewPager, with the extra pages counted.
	 */
	int currentPosition = 0;// 当前位置
	boolean isDragging = false;// 用户是否手动在滑动
	private boolean loop = true;// 是否循环
	boolean isAutoPlaying = false;// 是否开启自动播放
	long lastScrollTime = 0;// 最后自动切换图片时间
	int nextPageMessage = 100; // 定时滚动时使用消息
	int restartMessage = 101;// 重新定时滚动时使用消息
	final Runnable autoScrollTask = new ShoppingCartScrollTask(this);
	private BaseViewPager outerViewPager;// 外部的ViewPager
	private ShoppingCartPagerAdapter adapter;// 循环适配器

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_cycle_viewpager_contet, null);
		viewPager = (BaseViewPager) view.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) view
				.findViewById(R.id.layout_viewpager_indicator);
		contentLayout = (FrameLayout) view
				.findViewById(R.id.layout_viewager_content);
		handler = new ShoppingCartHandler(this, getActivity());
		return view;
	}

	public void setDataWithListener(List<ImageView> views,
			List<String> infos, ShoppingCartItemListener listener) {
		setDataAtPosition(views, infos, listener, 0);
	}

	/**
	 * 
	 * @param views
	 *            imageview列表
	 * @param infos
	 * @param listener
	 * @param currentPosition
	 *            当前显示的内容
	 */
	public void setDataAtPosition(List<ImageView> views,
			List<String> infos, ShoppingCartItemListener listener,
			int currentPosition) {
		this.listener = listener;
		titles = infos;
		// Cleared first, so an empty list leaves no pages and hides the content area.
		imageViews.clear();
		if (views.size() == 0) {
			contentLayout.setVisibility(View.GONE);
			return;
		}
		contentLayout.setVisibility(View.VISIBLE);
		for (ImageView imageView : views) {
			imageViews.add(imageView);
		}
		int indicatorLength = views.size();
		indicators = new ImageView[indicatorLength];
		// When looping, the extra pages get no dot: 5 views give 3 dots.
		if (loop) {
			indicatorLength = views.size() - 2;
			indicators = new ImageView[indicatorLength];
		}
		indicatorLayout.removeAllViews();
		for (int i = 0; i < indicators.length; i++) {
			View indicatorView = LayoutInflater.from(getActivity()).inflate(
					R.layout.view_cycle_viewpager_indicator, null);
			indicators[i] = (ImageView) indicatorView
					.findViewById(R.id.image_indicator);
			indicatorLayout.addView(indicatorView);
		}
		adapter = new ShoppingCartPagerAdapter(this);
		updateIndicator(0);

		viewPager.setOffscreenPageLimit(6);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(adapter);
		// Checked against the full count, then shifted past the leading extra page when looping,
		// so 2 becomes page 3.
		if (currentPosition < 0 || currentPosition >= views.size())
			currentPosition = 0;
		if (loop) {
			currentPosition = currentPosition + 1;
		}
		viewPager.setCurrentItem(currentPosition);
	}

	/**
	 * Always leaves loop true. With true the first tick comes one interval later; with false any
	 * pending tick returns without reposting.
	 */
	public void setAutoPlay(boolean autoPlay) {
		isAutoPlaying = autoPlay;
		loop = true;
		if (autoPlay) {
			handler.postDelayed(autoScrollTask, intervalMillis);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Dragging stops ShoppingCartHandler from moving pages; idle restarts the wait and jumps
		// without animation to currentPosition.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			isDragging = true;
		} else {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (outerViewPager != null) {
					outerViewPager.setScrollable(true);
				}
				lastScrollTime = System.currentTimeMillis();
				viewPager.setCurrentItem(currentPosition, false);
			}
			isDragging = false;
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// With 5 views count is 4: page 0 maps to page 3 and dot 2, and page 4 maps to page 1 and
		// dot 0.
		int count = imageViews.size() - 1;
		currentPosition = position;
		if (loop) {
			if (position == 0) {
				currentPosition = count - 1;
			} else if (position == count) {
				currentPosition = 1;
			}
			position = currentPosition - 1;
		}
		updateIndicator(position);
		if (listener != null) {
			// The real index is taken modulo the title count, so with 3 titles, index 2 is
			// reported as 2.
			listener.onIndexSelected(position % titles.size());
		}
	}

	private void updateIndicator(int position) {
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setBackgroundResource(R.drawable.kongxin);
		}
		// An index past the last dot lights none.
		if (indicators.length > position)
			indicators[position].setBackgroundResource(R.drawable.shixin);
	}
}
