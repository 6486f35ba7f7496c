package com.welbevia.dontworry.views.widget.sharetuil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * List row that reveals a menu when swiped to the left.
 * Children: the first is the menu (e.g. a delete button, laid at the right edge, hidden while
 * closed), the last is the surface (the row itself, drawn over the menu). Swiping the surface
 * left past half the menu's width opens the row, otherwise it falls back closed; a tap on an
 * open row closes it; close() closes it from code.
 */
public class SwipeLayout extends FrameLayout {

	private static final int SETTLE_DURATION = 250;

	private final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
	private Scroller scroller;
	private int touchSlop;

	/** Surface shift: 0 closed, -menu width open. */
	private int offset;
	private boolean open;
	private int surfaceBaseLeft;

	private float downX;
	private float downY;
	private int startOffset;
	private boolean dragging;

	private boolean ok;

	public SwipeLayout(Context context) {
		super(context);
		init(context);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Flag the adapter sets on each bind (SquareAdapter always passes false); it is only kept
	 * here and changes nothing in the layout.
	 */
	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public boolean isOk() {
		return ok;
	}

	public void addSwipeListener(SwipeListener listener) {
		swipeListeners.add(listener);
	}

	public void removeSwipeListener(SwipeListener listener) {
		swipeListeners.remove(listener);
	}

	public boolean isOpen() {
		return open;
	}

	/**
	 * Slides the row closed.
	 */
	public void close() {
		close(true);
	}

	public void close(boolean smooth) {
		setOpenState(false);
		settleTo(0, smooth);
	}

	public void open(boolean smooth) {
		setOpenState(true);
		settleTo(-getMenuWidth(), smooth);
	}

	private View getMenuView() {
		return getChildCount() > 1 ? getChildAt(0) : null;
	}

	private View getSurfaceView() {
		return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
	}

	private int getMenuWidth() {
		View menu = getMenuView();
		return menu == null ? 0 : menu.getMeasuredWidth();
	}

	private void setOpenState(boolean newState) {
		if (open == newState) {
			return;
		}
		open = newState;
		for (SwipeListener listener : snapshotListeners()) {
			if (newState) {
				listener.onOpen(this);
			} else {
				listener.onClose(this);
			}
		}
	}

	private SwipeListener[] snapshotListeners() {
		return swipeListeners.toArray(new SwipeListener[swipeListeners.size()]);
	}

	private void settleTo(int target, boolean smooth) {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		if (!smooth || getWidth() == 0) {
			setOffset(target);
			return;
		}
		scroller.startScroll(offset, 0, target - offset, 0, SETTLE_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			setOffset(scroller.getCurrX());
			invalidate();
		}
	}

	private void setOffset(int value) {
		int clamped = Math.max(-getMenuWidth(), Math.min(0, value));
		if (clamped == offset) {
			applyOffset();
			return;
		}
		offset = clamped;
		applyOffset();
		for (SwipeListener listener : snapshotListeners()) {
			listener.onSwipe(this);
		}
	}

	private void applyOffset() {
		View surface = getSurfaceView();
		View menu = getMenuView();
		if (surface != null) {
			surface.offsetLeftAndRight(surfaceBaseLeft + offset - surface.getLeft());
		}
		if (menu != null) {
			// A hidden menu takes no touches, so taps on a closed row never reach it.
			menu.setVisibility(offset != 0 ? View.VISIBLE : View.INVISIBLE);
		}
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View menu = getMenuView();
		if (menu != null) {
			int menuRight = getWidth() - getPaddingRight();
			menu.layout(menuRight - menu.getMeasuredWidth(), menu.getTop(), menuRight, menu.getBottom());
		}
		View surface = getSurfaceView();
		if (surface != null) {
			surfaceBaseLeft = surface.getLeft();
		}
		if (scroller.isFinished() && !dragging) {
			offset = open ? -getMenuWidth() : 0;
		}
		applyOffset();
	}

	private void startTouch(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		startOffset = offset;
		dragging = false;
	}

	private boolean checkDrag(MotionEvent ev) {
		if (dragging) {
			return true;
		}
		if (getMenuWidth() == 0) {
			return false;
		}
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
			dragging = true;
			downX = ev.getX();
			startOffset = offset;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return dragging;
	}

	private void endDrag() {
		dragging = false;
		if (offset < -getMenuWidth() / 2) {
			open(true);
		} else {
			close(true);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(ev);
			return false;
		case MotionEvent.ACTION_MOVE:
			return checkDrag(ev);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (checkDrag(ev)) {
				setOffset(startOffset + (int) (ev.getX() - downX));
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				endDrag();
			} else if (open) {
				close(true);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				endDrag();
			}
			return true;
		default:
			return true;
		}
	}
}
