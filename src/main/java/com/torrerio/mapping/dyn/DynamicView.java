// The GIS SDK's DynamicView.
package com.torrerio.mapping.dyn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torrerio.data.Point;
import com.torrerio.data.Rectangle2D;
import com.torrerio.mapping.Map;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of dynamic elements (points, lines, polygons, texts, charts) drawn over a map, each at the
 * pixels its map coordinates fall on for the map's current centre and scale. Tapping an element
 * calls its OnClickListener; touches that hit no element go on to the map below.
 */
public class DynamicView extends View {
	/** Most elements one view holds. */
	static int ELEMENT_LIMIT = 100000;
	/** Extra pixels around an element that still count as a hit. */
	private static final int HIT_TOLERANCE = 10;
	private static final long FRAME_MS = 30;

	private final Map map;
	private final Storage storage = new Storage(new Rectangle2D(-1.0E9, -1.0E9, 1.0E9, 1.0E9));
	private final Drawing drawing;
	private List<DynamicElement> drawnElements = new ArrayList<DynamicElement>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean animating = false;
	private DynamicElement pressedElement;
	private float downX;
	private float downY;

	private final Runnable animationStep = new Runnable() {
		@Override
		public void run() {
			if (!animating) {
				return;
			}
			boolean more = false;
			for (DynamicElement element : storage.getAll()) {
				if (element.advanceAnimation()) {
					more = true;
				}
			}
			invalidate();
			if (more) {
				handler.postDelayed(this, FRAME_MS);
			} else {
				animating = false;
			}
		}
	};

	public DynamicView(Context context, Map map) {
		super(context);
		this.map = map;
		this.drawing = new Drawing(map);
	}

	public boolean addElement(DynamicElement element) {
		if (element == null || element.getBounds() == null) {
			return false;
		}
		DynamicElement.attachDynamicView(element, this);
		element.mSpatialID = getSpatialId(element);
		return storage.add(element);
	}

	public boolean removeElement(DynamicElement element) {
		return element != null && storage.remove(element);
	}

	/** Removes every element. */
	public void clear() {
		storage.clear();
		drawnElements = new ArrayList<DynamicElement>();
	}

	/** Redraws the elements (after they, or the map, changed). */
	public void refresh() {
		postInvalidate();
	}

	int getSpatialId(DynamicElement element) {
		return storage.computeCode(element);
	}

	/** Re-files the element under its current bounds. */
	void storeElement(DynamicElement element) {
		storage.reindex(element);
	}

	/** An element starting to animate is drawn wherever it goes, in or out of view. */
	void deleteElementAt(int id) {
		storage.addPendingId(id);
	}

	/** The element has stopped animating and is drawn only when in view again. */
	void eraseElement(int id) {
		storage.removePendingId(id);
	}

	void setAnimating(boolean animating) {
		this.animating = animating;
		handler.removeCallbacks(animationStep);
		if (animating) {
			handler.post(animationStep);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint(canvas, true);
	}

	/** Draws the elements in view onto canvas. */
	public void paint(Canvas canvas, boolean redraw) {
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		Rectangle2D bounds = map.getViewBounds();
		List<DynamicElement> elements = storage.queryByScale(bounds, map.getScale());
		if (elements.isEmpty()) {
			drawnElements = elements;
			return;
		}
		drawing.updatePixelPoints(elements);
		for (DynamicElement element : elements) {
			drawing.drawElement(canvas, element);
		}
		drawing.drawLabels(canvas, elements, false);
		drawnElements = elements;
	}

	/** The stand-in keeps no separate buffer: everything is drawn by paint(). */
	public void paintBuf(Canvas canvas, boolean redraw) {
	}

	public void clearLocalCanvas() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pressedElement = hit(event.getX(), event.getY());
			downX = event.getX();
			downY = event.getY();
			// Not taken: the map below gets this gesture.
			return pressedElement != null;
		case MotionEvent.ACTION_UP:
			if (pressedElement != null) {
				DynamicElement element = pressedElement;
				pressedElement = null;
				int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
					DynamicElement.onClick(element, event.getX(), event.getY());
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			pressedElement = null;
			return true;
		default:
			return pressedElement != null;
		}
	}

	/** The topmost element drawn under (x, y), or null. */
	private DynamicElement hit(float x, float y) {
		Point tap = new Point((int) x, (int) y);
		List<DynamicElement> elements = drawnElements;
		for (int i = elements.size() - 1; i >= 0; i--) {
			DynamicElement element = elements.get(i);
			ArrayList<Point> nodes = new ArrayList<Point>(element.getPixelNodes());
			if (nodes.isEmpty()) {
				continue;
			}
			if (hits(element, nodes, tap)) {
				return element;
			}
		}
		return null;
	}

	private boolean hits(DynamicElement element, ArrayList<Point> nodes, Point tap) {
		DynamicStyle style = element.getStyle();
		Point anchor = nodes.get(0);
		switch (element.getType()) {
		case POINT: {
			Bitmap bitmap = style.getBackground();
			float scale = style.getScale();
			float halfW;
			float halfH;
			if (bitmap != null) {
				halfW = bitmap.getWidth() * scale / 2;
				halfH = bitmap.getHeight() * scale / 2;
			} else {
				halfW = halfH = style.getSize() * scale / 2;
			}
			return Math.abs(tap.getX() - anchor.getX()) <= halfW + HIT_TOLERANCE
					&& Math.abs(tap.getY() - anchor.getY()) <= halfH + HIT_TOLERANCE;
		}
		case LINE:
			return nodes.size() == 1 ? GeoCalculator.distance(anchor, tap) <= HIT_TOLERANCE
					: GeoCalculator.distanceToPolyline(nodes, tap) <= HIT_TOLERANCE + style.getSize() / 2;
		case POLYGON:
			return nodes.size() < 3 ? GeoCalculator.distanceToPolyline(nodes, tap) <= HIT_TOLERANCE
					: GeoCalculator.containsPoint(nodes, tap);
		default:
			return GeoCalculator.distance(anchor, tap) <= HIT_TOLERANCE * 3;
		}
	}
}
