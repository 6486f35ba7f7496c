package com.welbevia.dontworry.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture is fitted (centred) into the view, pinch or
 * double-tap zooms (1x to MAX_SCALE), one finger drags a zoomed picture, a single tap goes to the
 * listener set with setOnViewTapListener (or to the view's click listener when none is set).
 * update() fits the picture again (call it after the drawable changed) and resets the zoom.
 */
public class PhotoViewAttacher implements View.OnTouchListener,
		View.OnLayoutChangeListener {

	private static final float MAX_SCALE = 4f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	private final ImageView imageView;
	private OnViewTapListener tapListener;

	/** Fits the drawable into the view. */
	private final Matrix baseMatrix = new Matrix();
	/** The user's zoom and drag on top of baseMatrix. */
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final float[] values = new float[9];

	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;

	/** Size used while the view has not been laid out yet (0 = none). */
	private int fallbackWidth;
	private int fallbackHeight;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						return true;
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						if (tapListener != null) {
							tapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
						} else {
							PhotoViewAttacher.this.imageView.performClick();
						}
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						float scale = getScale();
						float target = scale < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
						suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
						checkBoundsAndApply();
						return true;
					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						if (scaleDetector.isInProgress()) {
							return false;
						}
						suppMatrix.postTranslate(-distanceX, -distanceY);
						checkBoundsAndApply();
						return true;
					}
				});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float scale = getScale();
						float target = scale * detector.getScaleFactor();
						target = Math.max(1f, Math.min(MAX_SCALE, target));
						suppMatrix.postScale(target / scale, target / scale,
								detector.getFocusX(), detector.getFocusY());
						checkBoundsAndApply();
						return true;
					}
				});
		update();
	}

	/**
	 * Sets the single-tap listener.
	 */
	public void setOnViewTapListener(OnViewTapListener listener) {
		this.tapListener = listener;
	}

	/**
	 * Fits the current drawable into the view again and resets the zoom.
	 */
	public void update() {
		suppMatrix.reset();
		updateBaseMatrix();
		checkBoundsAndApply();
	}

	/**
	 * Size to fit into until the view has a size of its own.
	 */
	public void setFallbackSize(int width, int height) {
		fallbackWidth = width;
		fallbackHeight = height;
		if (imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
			update();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (imageView.getDrawable() == null) {
			return false;
		}
		if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
			// Keep a pinch from being cut off by a parent that pages or scrolls.
			if (v.getParent() != null) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			updateBaseMatrix();
			checkBoundsAndApply();
		}
	}

	private float viewWidth() {
		int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		return w > 0 ? w : fallbackWidth;
	}

	private float viewHeight() {
		int h = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		return h > 0 ? h : fallbackHeight;
	}

	private void updateBaseMatrix() {
		baseMatrix.reset();
		Drawable d = imageView.getDrawable();
		float w = viewWidth();
		float h = viewHeight();
		if (d == null || w <= 0 || h <= 0 || d.getIntrinsicWidth() <= 0
				|| d.getIntrinsicHeight() <= 0) {
			return;
		}
		RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		RectF dst = new RectF(0, 0, w, h);
		baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
	}

	private float getScale() {
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Keeps the picture centred where it is smaller than the view and its edges outside the view
	 * where it is larger, then hands the matrix to the view.
	 */
	private void checkBoundsAndApply() {
		Drawable d = imageView.getDrawable();
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			float w = viewWidth();
			float h = viewHeight();
			float dx = 0;
			float dy = 0;
			if (rect.width() <= w) {
				dx = (w - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < w) {
				dx = w - rect.right;
			}
			if (rect.height() <= h) {
				dy = (h - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < h) {
				dy = h - rect.bottom;
			}
			suppMatrix.postTranslate(dx, dy);
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}
}
