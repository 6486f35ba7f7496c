package com.welbevia.dontworry.views.widget.sharetuil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import org.welbevia.cityservice.R;

/**
 * ListView with pull-to-refresh and load-more.
 * <ul>
 * <li>Header (first row): pulled down from the top it shows "下拉刷新" / "松开刷新数据"; released
 * past its height it shows a progress bar and calls XListViewListener.onRefresh() until
 * stopRefresh(). setRefreshTime sets the "last updated" text under it.</li>
 * <li>Footer (last row, shown after setPullLoadEnable(true)): pulled up from the bottom and
 * released, or tapped, it calls onLoadMore() until stopLoadMore().</li>
 * </ul>
 * Header and footer are not selectable rows, so item clicks and parent.getAdapter().getItem(position)
 * only ever see the data rows.
 */
public class XListView extends ListView {

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	/** Finger movement per pixel the header/footer grows. */
	private static final float OFFSET_RATIO = 1.8f;
	/** How far (dp) the footer must be pulled up before release loads more. */
	private static final int PULL_LOAD_MORE_DP = 50;

	private float lastY = -1;
	private Scroller scroller;
	private int scrollBack;

	private XListViewListener listViewListener;

	// header
	private LinearLayout headerView;
	private View headerContent;
	private TextView headerHint;
	private TextView headerTime;
	private ProgressBar headerProgress;
	private int headerContentHeight;
	private boolean pullRefreshEnabled = true;
	private boolean refreshing = false;

	// footer
	private LinearLayout footerView;
	private View footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;
	private boolean pullLoadEnabled = false;
	private boolean loadingMore = false;
	private boolean footerAdded = false;
	private int pullLoadMoreDelta;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		pullLoadMoreDelta = (int) (PULL_LOAD_MORE_DP * context.getResources().getDisplayMetrics().density);

		headerView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, this, false);
		headerContent = headerView.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
		headerContentHeight = headerContent.getLayoutParams().height;
		// The header row starts with no height; pulling gives it height.
		headerView.setLayoutParams(new ListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);

		footerView = (LinearLayout) inflater.inflate(R.layout.xlistview_footer, this, false);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		setFooterVisible(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, as the last row, after any other footers.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	/**
	 * Turns pull-to-refresh on or off (off hides the header).
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Turns load-more on or off (shows or hides the footer).
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!enable) {
			setFooterVisible(false);
		} else {
			loadingMore = false;
			setFooterVisible(true);
			setFooterState(STATE_NORMAL);
		}
	}

	/**
	 * Ends a refresh started by the header: hides its progress and the header.
	 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			resetHeaderHeight();
		}
		setHeaderState(STATE_NORMAL);
	}

	/**
	 * Ends a load started by the footer.
	 */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
		}
		setFooterState(STATE_NORMAL);
	}

	/**
	 * Text shown as the time of the last refresh, e.g. "刚刚".
	 */
	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listViewListener = listener;
	}

	private void setFooterVisible(boolean visible) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
		params.bottomMargin = 0;
		footerContent.setLayoutParams(params);
		footerContent.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setHeaderState(int state) {
		switch (state) {
		case STATE_READY:
			headerProgress.setVisibility(View.GONE);
			headerHint.setText(R.string.xlistview_header_hint_ready);
			break;
		case STATE_LOADING:
			headerProgress.setVisibility(View.VISIBLE);
			headerHint.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
			headerProgress.setVisibility(View.GONE);
			headerHint.setText(R.string.xlistview_header_hint_normal);
			break;
		}
	}

	private void setFooterState(int state) {
		switch (state) {
		case STATE_READY:
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(R.string.xlistview_footer_hint_ready);
			break;
		case STATE_LOADING:
			footerProgress.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.xlistview_footer_hint_loading);
			break;
		default:
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(R.string.xlistview_footer_hint_normal);
			break;
		}
	}

	private int getVisibleHeaderHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setVisibleHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerView.getLayoutParams();
		params.height = Math.max(0, height);
		headerView.setLayoutParams(params);
	}

	private void updateHeaderHeight(float delta) {
		setVisibleHeaderHeight((int) delta + getVisibleHeaderHeight());
		if (pullRefreshEnabled && !refreshing) {
			setHeaderState(getVisibleHeaderHeight() > headerContentHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keep the list at its top while the header grows.
		setSelection(0);
	}

	/**
	 * Scrolls the header back: to its full height while refreshing, else away.
	 */
	private void resetHeaderHeight() {
		int height = getVisibleHeaderHeight();
		if (height == 0) {
			return;
		}
		if (refreshing && height <= headerContentHeight) {
			return;
		}
		int finalHeight = refreshing ? headerContentHeight : 0;
		scrollBack = SCROLL_BACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private int getFooterBottomMargin() {
		return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterBottomMargin(int margin) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
		params.bottomMargin = Math.max(0, margin);
		footerContent.setLayoutParams(params);
	}

	private void updateFooterHeight(float delta) {
		int margin = getFooterBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			setFooterState(margin > pullLoadMoreDelta ? STATE_READY : STATE_NORMAL);
		}
		setFooterBottomMargin(margin);
	}

	private void resetFooterHeight() {
		int margin = getFooterBottomMargin();
		if (margin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		if (!pullLoadEnabled || loadingMore) {
			return;
		}
		loadingMore = true;
		setFooterState(STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int lastRow = getAdapter() == null ? -1 : getAdapter().getCount() - 1;
			if (pullRefreshEnabled && getFirstVisiblePosition() == 0
					&& (getVisibleHeaderHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RATIO);
			} else if (pullLoadEnabled && getLastVisiblePosition() == lastRow
					&& (getFooterBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / OFFSET_RATIO);
			}
			break;
		default:
			lastY = -1;
			if (getVisibleHeaderHeight() > 0) {
				if (pullRefreshEnabled && !refreshing
						&& getVisibleHeaderHeight() > headerContentHeight) {
					refreshing = true;
					setHeaderState(STATE_LOADING);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			if (getFooterBottomMargin() > 0) {
				if (getFooterBottomMargin() > pullLoadMoreDelta) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				setVisibleHeaderHeight(scroller.getCurrY());
			} else {
				setFooterBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}
}
