/*
 * A list row that holds a front view and a back menu view side by side and slides the front aside
 * to reveal the menu. The owning list passes touch events to handleTouchEvent, which drags the
 * views through moveContent and on release calls open or close. Those start a Scroller whose
 * progress computeScroll applies frame by frame through moveContent. state (0 closed, 1 open) and
 * direction (1 menu on the right, -1 on the left) are shared by touch handling, animation and
 * onLayout. direction starts at 0, which keeps moveContent from moving anything until setDirection
 * is called.
 */
package com.torrerio.mapping.view;

import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Custom layout for swiped menu items.
 */
class SwipeMenuLayout extends FrameLayout {
	/**
	 * 15 dp in pixels: the least horizontal travel a fling needs to count.
	 */
	int minSwipeDistance;
	/**
	 * Negative, so only a leftward fling faster than 500 dp per second passes the check in
	 * onFling.
	 */
	int minFlingVelocity;
	/**
	 * Set by the gesture listener on a qualifying fling and read on ACTION_UP; cleared on each
	 * down event.
	 */
	boolean flung;
	private GestureDetector gestureDetector;
	private GestureDetector.OnGestureListener gestureListener;
	private int position;
	private int state = 0;

	private int downX;
	private View backView;
	private View frontView;
	private int direction;
	private boolean swipeEnabled = true;

	private Interpolator closeInterpolator;

	private Interpolator openInterpolator;

	private Scroller closeScroller;

	private Scroller openScroller;

	/**
	 * Offset the front view had when close() started; computeScroll counts down from it.
	 */
	private int scrollStart;

	public SwipeMenuLayout(View frontView, View backView,
			Interpolator closeInterpolator, Interpolator openInterpolator) {
		super(frontView.getContext());
		this.minSwipeDistance = dpToPx(15);
		this.minFlingVelocity = -dpToPx(500);

		this.closeInterpolator = closeInterpolator;
		this.openInterpolator = openInterpolator;
		this.frontView = frontView;
		this.backView = backView;
		initViews();
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	private void initViews() {
		setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		gestureListener = new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				flung = false;
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				// A fling counts when its start and end lie more than minSwipeDistance apart
				// horizontally and velocityX is below the negative threshold.
				if (e1 != null && e2 != null) {
					float d = e1.getX() - e2.getX();
					if (Math.abs(d) > minSwipeDistance) {
						if (velocityX < minFlingVelocity)
							flung = true;
					}
				}
				return super.onFling(e1, e2, velocityX, velocityY);
			}
		};
		gestureDetector = new GestureDetector(getContext(), gestureListener);

		if (closeInterpolator != null) {
			closeScroller = new Scroller(getContext(), closeInterpolator);
		} else {
			closeScroller = new Scroller(getContext());
		}
		if (openInterpolator != null) {
			openScroller = new Scroller(getContext(), openInterpolator);
		} else {
			openScroller = new Scroller(getContext());
		}

		LayoutParams params = new LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		frontView.setLayoutParams(params);
		// A front view without an id gets id 1; the back view is always given id 2.
		if (frontView.getId() < 1) {
			frontView.setId(1);
		}

		backView.setId(2);
		backView.setLayoutParams(new LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(frontView);
		addView(backView);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Feeds the gesture detector before the switch so flung is current on ACTION_UP. Returns false
	 * only when a release ends in close(), and true otherwise.
	 */
	public boolean handleTouchEvent(MotionEvent event) {
		boolean result = false;
		gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			flung = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moved left. When already open, back width times direction
			// is added so the drag starts from the open offset: back 200, direction 1, dragging 50
			// px right gives -50 + 200 = 150.
			int dis = (int) (downX - event.getX());
			if (state == 1) {
				dis += backView.getWidth() * direction;
			}
			moveContent(dis);
			break;
		case MotionEvent.ACTION_UP:
			boolean open = false;
			// Opens on a fling or on a drag past half the back width, but only if the drag's sign
			// matches direction.
			if (flung || Math.abs(downX - event.getX()) > (backView.getWidth() / 2)) {
				if (Math.signum(downX - event.getX()) == direction)
					open = true;
			}
			if (open) {
				open();
			} else {
				close();
				return result;
			}
			break;
		default:
			break;
		}
		return true;
	}

	public boolean isOpen() {
		return state == 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = super.onTouchEvent(event);
		return result;
	}

	/**
	 * Lays out both views for an offset dis in pixels, where positive means the front moved left.
	 * A dis against direction becomes 0, and more than the back width is clamped to it. With width
	 * 1000, back 200, direction 1 and dis 150, the front sits at -150..850 and the back at
	 * 850..1050.
	 */
	private void moveContent(int dis) {
		if (!swipeEnabled) {
			return;
		}

		if (Math.signum(dis) != direction) {
			dis = 0;
		} else if (Math.abs(dis) > backView.getWidth()) {
			dis = backView.getWidth() * direction;
		}
		
		frontView.layout(-dis, frontView.getTop(), frontView.getWidth() - dis,
				getMeasuredHeight());
		if (direction == 1) {
			backView.layout(frontView.getWidth() - dis, backView.getTop(),
					frontView.getWidth() + backView.getWidth() - dis, backView.getBottom());
		} else {
			backView.layout(-backView.getWidth() - dis, backView.getTop(),
					-dis, backView.getBottom());
		}
	}

	@Override
	public void computeScroll() {
		// While a scroller runs, each frame applies its current x and posts another invalidate,
		// which brings the next computeScroll.
		if (state == 1) {
			if (openScroller.computeScrollOffset()) {
				moveContent(openScroller.getCurrX() * direction);
				postInvalidate();
			}
		} else {
			if (closeScroller.computeScrollOffset()) {
				moveContent((scrollStart - closeScroller.getCurrX()) * direction);
				postInvalidate();
			}
		}
	}

	/**
	 * Sets state first so computeScroll reads the close scroller. Its x runs from 0 to the back
	 * width over 350 ms, so scrollStart minus x falls to zero and below, where moveContent clamps
	 * it to 0.
	 */
	public void close() {
		state = 0;
		if (direction == 1) {
			scrollStart = -frontView.getLeft();
			closeScroller.startScroll(0, 0, backView.getWidth(), 0, 350);
		} else {
			scrollStart = backView.getRight();
			closeScroller.startScroll(0, 0, backView.getWidth(), 0, 350);
		}
		postInvalidate();
	}

	/**
	 * Scrolls from the current offset by a full back width over 350 ms, with values past the back
	 * width clamped in moveContent; does nothing while swiping is disabled.
	 */
	public void open() {
		if (swipeEnabled) {
			state = 1;
			if (direction == 1) {
				openScroller.startScroll(-frontView.getLeft(), 0,
						backView.getWidth(), 0, 350);
			} else {
				openScroller.startScroll(frontView.getLeft(), 0,
						backView.getWidth(), 0, 350);
			}
			postInvalidate();
		}
	}

	public View getBackView() {
		return backView;
	}

	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getContext().getResources().getDisplayMetrics());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * The front fills the width. The back sits just outside the edge given by direction when
	 * closed, and inside that edge when open.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		frontView.layout(0, 0, getMeasuredWidth(), frontView.getMeasuredHeight());
		if (state == 0) {
			if (direction == 1) {
				backView.layout(getMeasuredWidth(), 0, getMeasuredWidth()
						+ backView.getMeasuredWidth(),
						frontView.getMeasuredHeight());
			} else {
				backView.layout(-backView.getMeasuredWidth(), 0, 0,
						frontView.getMeasuredHeight());
			}
		} else {
			int backViewWidth = backView.getMeasuredWidth();
			if (direction == 1) {
				backView.layout(getMeasuredWidth() - backViewWidth, 0, getMeasuredWidth(),
						frontView.getMeasuredHeight());
			} else {
				backView.layout(0, 0, backViewWidth, frontView.getMeasuredHeight());
			}
		}
	}

	public boolean getSwipeEnabled() {
		return swipeEnabled;
	}
}
