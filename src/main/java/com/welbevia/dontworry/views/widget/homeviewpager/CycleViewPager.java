/*
 * A fragment showing a looping image carousel with a row of indicator dots. It expects n real
 * pages framed by one extra page at each end; onPageSelected maps a landing on either extra page
 * to the real page it stands for, and the idle scroll callback then jumps there without animation.
 * onCreateView must run before setDataAtPosition and setAutoPlay, because it creates the views and
 * the handler they use. CycleScrollTask and CycleHandler form the auto-play chain and share
 * lastScrollTime with this class.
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
import android.widget.RelativeLayout;

import com.welbevia.pg.lib.base.bean.Advertisement;

import java.util.ArrayList;
import java.util.List;

import org.welbevia.cityservice.R;

/**
 * 循环播放轮播图
 * 
 */
@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements
		ViewPager.OnPageChangeListener {
	private FrameLayout contentLayout;
	BaseViewPager viewPager;// 可横向滑动的viewpager
	/**
	 * Holds every page, extra end pages included, so its size is the adapter's count.
	 */
	List<ImageView> imageViews = new ArrayList<ImageView>();// imageview列表
	/**
	 * Indexed by real page: ViewPager page p maps to entry p - 1.
	 */
	List<Advertisement> advertisements;// 广告列表
	private ImageView[] indicators;// 指示小圆点
	private LinearLayout indicatorLayout;// 放置小圆点的布局
	ContextHandler handler;// 自动轮播使用的Handler
	int intervalMillis = 5000;// 自动播放的时间间隙
	CycleItemClickListener listener;// 监听item点击事件

	/**
	 * A ViewPager page index with the extra pages counted; onPageSelected remaps an extra page to
	 * its real page.
	 */
	int currentPosition = 0;// 当前位置
	boolean isDragging = false;// 用户是否手动在滑动
	private boolean loop = true;// 是否循环
	boolean isAutoPlaying = false;// 是否开启自动播放
	/**
	 * Reset by each auto move, by each idle scroll state and by handleClick; the scroll task
	 * compares it with the interval.
	 */
	long lastScrollTime = 0;// 最后自动切换图片时间
	int nextPageMessage = 100; // 定时滚动时使用消息
	int restartMessage = 101;// 重新定时滚动时使用消息
	final Runnable autoScrollTask = new CycleScrollTask(this);
	private BaseViewPager outerViewPager;// 外部的ViewPager
	private CyclePagerAdapter adapter;// 循环适配器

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
		// The handler binds to the looper of the thread running onCreateView, and setAutoPlay
		// needs it to exist.
		handler = new CycleHandler(this, getActivity());
		return view;
	}

	public void setDataWithListener(List<ImageView> views,
			List<Advertisement> infos, CycleItemClickListener listener) {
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
			List<Advertisement> infos, CycleItemClickListener listener,
			int currentPosition) {
		this.listener = listener;
		advertisements = infos;
		// Cleared before the empty check, so an empty list leaves no pages and hides the content
		// area.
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
		// When looping, the two extra pages get no dot: 5 views give 3 dots.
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
		adapter = new CyclePagerAdapter(this);
		updateIndicator(0);

		viewPager.setOffscreenPageLimit(6);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(adapter);
		// The range check uses the full view count, extra pages included; when looping, the index
		// is then shifted past the leading extra page, so 2 becomes page 3.
		if (currentPosition < 0 || currentPosition >= views.size())
			currentPosition = 0;
		if (loop) {
			currentPosition = currentPosition + 1;
		}
		viewPager.setCurrentItem(currentPosition);
	}

	/**
	 * These rules take effect only when the dot row sits in a RelativeLayout.
	 */
	public void initIndicatorLayout() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);

		indicatorLayout.setLayoutParams(params);

	}

	public boolean isLooping() {
		return loop;
	}

	/**
	 * Sets loop to true whatever the argument is. With true, the first tick comes one interval
	 * later; with false, any pending tick returns without reposting, which ends the chain.
	 */
	public void setAutoPlay(boolean autoPlay) {
		isAutoPlaying = autoPlay;
		loop = true;
		if (autoPlay) {
			handler.postDelayed(autoScrollTask, intervalMillis);
		}
	}

	public void setIntervalMillis(int millis) {
		intervalMillis = millis;
	}

	/**
	 * 点击当前广告：广告只是本地图片，没有要打开的页面；点击像手动滑动一样重新计时，
	 * 让自动播放在下一个完整间隔之后才翻页。
	 */
	public void handleClick() {
		lastScrollTime = System.currentTimeMillis();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Dragging stops CycleHandler from moving pages; any other state clears the flag.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			isDragging = true;
		} else {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (outerViewPager != null)
					outerViewPager.setScrollable(true);
				// On idle, the wait restarts and the pager jumps without animation to
				// currentPosition, which may have been remapped from an extra page.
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
		// With 5 views count is 4: page 0 maps to page 3, page 4 maps to page 1, and page 2 lights
		// dot 1.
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
	}

	private void updateIndicator(int position) {
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setBackgroundResource(R.drawable.kongxin);
		}
		if (indicators.length > position)
			indicators[position].setBackgroundResource(R.drawable.shixin);
	}
}
