package com.welbevia.dontworry.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.welbevia.cityservice.R;

/**
 * Vertical layout around one content view (a ScrollView, a list, ...) with a header above it
 * and a footer below it, both hidden. Pulling down while the content is at its top shows the
 * header; let go past it and OnHeaderRefreshListener.onHeaderRefresh runs until
 * onHeaderRefreshComplete(). Pulling up while the content is at its bottom does the same with
 * the footer, OnFooterRefreshListener and onFooterRefreshComplete().
 */
public class PullToRefreshView extends LinearLayout {

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;
	/** Finger movement per pixel the header/footer moves. */
	private static final float PULL_RATIO = 2f;

	private View headerView;
	private TextView headerText;
	private ProgressBar headerProgress;
	private int headerHeight;

	private View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	private int footerHeight;

	private View contentView;

	private OnHeaderRefreshListener headerRefreshListener;
	private OnFooterRefreshListener footerRefreshListener;

	private int touchSlop;
	private float lastY;
	private int pullState = PULL_NONE;
	private boolean refreshing;

	public PullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.pulltorefresh_header, this, false);
		headerText = (TextView) headerView.findViewById(R.id.pulltorefresh_header_text);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pulltorefresh_header_progress);
		LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		headerHeight = headerParams.height;
		// The header sits above the top edge until pulled.
		headerParams.topMargin = -headerHeight;
		addView(headerView, 0, headerParams);

		footerView = inflater.inflate(R.layout.pulltorefresh_footer, this, false);
		footerText = (TextView) footerView.findViewById(R.id.pulltorefresh_footer_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pulltorefresh_footer_progress);
		footerHeight = footerView.getLayoutParams().height;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children from XML come after the header; the first one is the content. The footer goes
		// last, below the content (which fills the view), so it is out of sight until pulled.
		if (getChildCount() > 1) {
			contentView = getChildAt(1);
		}
		addView(footerView);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.headerRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		this.footerRefreshListener = listener;
	}

	/**
	 * Hides the header after a header refresh.
	 */
	public void onHeaderRefreshComplete() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerText.setText(R.string.pulltorefresh_pull_down);
		setHeaderTopMargin(-headerHeight);
	}

	/**
	 * Hides the footer after a footer refresh.
	 */
	public void onFooterRefreshComplete() {
		refreshing = false;
		footerProgress.setVisibility(View.GONE);
		footerText.setText(R.string.pulltorefresh_pull_up);
		setHeaderTopMargin(-headerHeight);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			pullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (refreshing || contentView == null) {
				return false;
			}
			float dy = ev.getRawY() - lastY;
			if (Math.abs(dy) < touchSlop) {
				return false;
			}
			if (dy > 0 && headerRefreshListener != null
					&& !contentView.canScrollVertically(-1)) {
				pullState = PULL_DOWN;
				return true;
			}
			if (dy < 0 && footerRefreshListener != null
					&& !contentView.canScrollVertically(1)) {
				pullState = PULL_UP;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing || pullState == PULL_NONE) {
			return pullState != PULL_NONE || super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int top = getHeaderTopMargin() + (int) (dy / PULL_RATIO);
			if (pullState == PULL_DOWN) {
				top = Math.max(top, -headerHeight);
				headerText.setText(top >= 0 ? R.string.pulltorefresh_release_refresh
						: R.string.pulltorefresh_pull_down);
			} else {
				top = Math.min(top, -headerHeight);
				footerText.setText(-top >= headerHeight + footerHeight ? R.string.pulltorefresh_release_load
						: R.string.pulltorefresh_pull_up);
			}
			setHeaderTopMargin(top);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int margin = getHeaderTopMargin();
			if (pullState == PULL_DOWN) {
				if (margin >= 0) {
					refreshing = true;
					setHeaderTopMargin(0);
					headerProgress.setVisibility(View.VISIBLE);
					headerText.setText(R.string.pulltorefresh_refreshing);
					headerRefreshListener.onHeaderRefresh(this);
				} else {
					setHeaderTopMargin(-headerHeight);
				}
			} else {
				if (-margin >= headerHeight + footerHeight) {
					refreshing = true;
					setHeaderTopMargin(-headerHeight - footerHeight);
					footerProgress.setVisibility(View.VISIBLE);
					footerText.setText(R.string.pulltorefresh_loading);
					footerRefreshListener.onFooterRefresh(this);
				} else {
					setHeaderTopMargin(-headerHeight);
				}
			}
			pullState = PULL_NONE;
			break;
		}
		return true;
	}

	private int getHeaderTopMargin() {
		return ((LinearLayout.LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
	}
}
