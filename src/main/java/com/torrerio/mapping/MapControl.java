// The GIS SDK's MapControl.
package com.torrerio.mapping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torrerio.data.Geometry;
import com.torrerio.data.InternalHandle;
import com.torrerio.data.Point;
import com.torrerio.data.Point2D;
import com.torrerio.navi.Navigation;
import com.torrerio.navi.Navigation2;


/**
 * The map widget. Without the engine it draws no base map, only its background; one finger pans the
 * map, two fingers zoom it, and every touch is also handed to the GestureDetector set with
 * setGestureDetector. Drawing, selecting and editing geometries need the engine: those calls do
 * nothing and report false.
 */
public class MapControl extends AbstractMapControl {
	/**
	 * Background colour used both as the view background and when onDraw repaints.
	 */
	private static final int BACKGROUND = Color.rgb(0xF2, 0xEF, 0xE9);

	private Map map;
	private MapView mapView;
	/**
	 * One-finger panning and pinch zoom run only while this is not Action.NULL; it starts as PAN.
	 */
	private Action action = Action.PAN;
	private GestureDetector gestureDetector;
	private RefreshListener refreshListener;
	/**
	 * Only stored and returned; nothing in this class reads it.
	 */
	private boolean magnifierEnabled = false;
	private int strokeColor = Color.BLUE;
	private int strokeFillColor = Color.argb(0x40, 0, 0, 0xFF);
	private double strokeWidth = 1;
	private int nodeColor = Color.BLUE;
	private double nodeSize = 4;
	private double selectionTolerance = 2;
	/**
	 * No default: getSelectionMode returns null until a mode is set.
	 */
	private SelectionMode selectionMode;

	// touch state
	private float lastX;
	private float lastY;
	/**
	 * Finger spacing at the previous two-finger event; each move zooms by the new spacing divided
	 * by this.
	 */
	private float lastDistance;
	/**
	 * Set when a second finger goes down and cleared by the next ACTION_DOWN or ACTION_UP. While
	 * it is set, single-finger moves do not pan, so lifting one finger of a pinch does not make
	 * the map jump.
	 */
	private boolean pinching = false;
	/** cached drawing of the dynamic layers, while dynamic drawing runs (startDynamic) */
	MapDynParams dynParams;
	private Navigation navigation;
	private Navigation2 navigation2;
	/**
	 * Drawn over the background in onDraw; set by setDynBitmap or taken from dynParams, and
	 * cleared by stopDynamic.
	 */
	private Bitmap dynBitmap;

	public MapControl(Context context) {
		super(context);
		init();
	}

	public MapControl(Context context, AttributeSet attrs) {
		super(context);
		init();
	}

	private void init() {
		// Makes sure onDraw is called for this view.
		setWillNotDraw(false);
		setBackgroundColor(BACKGROUND);
		// The map wraps the handle from MapNative.jni_New; dispose later deletes that handle.
		map = Map.createInstance(MapNative.jni_New(), this);
	}

	void setMapView(MapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public Map getMap() {
		return map;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Zero or negative sizes are skipped, leaving the last image size in place.
		if (w > 0 && h > 0) {
			map.setImageSize(w, h);
			invalidateMap();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Paints the background again, then the dynamic bitmap at the top-left; a recycled bitmap
		// is skipped because drawing it would throw.
		canvas.drawColor(BACKGROUND);
		if (dynBitmap != null && !dynBitmap.isRecycled()) {
			canvas.drawBitmap(dynBitmap, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, multi-touch ones too, and its result does not
		// change what this method returns.
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		// Dynamic drawing also gets each event before the pan and zoom handling.
		if (dynParams != null) {
			dynParams.onMultiTouchOnParams(event);
		}
		// Any event with two or more pointers goes to pinch handling and never pans.
		if (event.getPointerCount() > 1) {
			return onMultiTouch(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			pinching = false;
			// Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!pinching && action != Action.NULL) {
				// Pans by the step since the previous event: a move from (100,200) to (110,190)
				// drags by 10 pixels right and 10 up.
				pan(lastX, lastY, event.getX(), event.getY());
			}
			lastX = event.getX();
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			pinching = false;
			return true;
		default:
			return true;
		}
	}

	/** Moves the map so that the map point under (fromX, fromY) comes under (toX, toY). */
	private void pan(float fromX, float fromY, float toX, float toY) {
		if (fromX == toX && fromY == toY) {
			return;
		}
		// Pixel positions are cut to int before conversion, so a move within one whole pixel, such
		// as 100.4 to 100.8, gives the same map point and no pan.
		Point2D from = map.pixelToMap(new Point((int) fromX, (int) fromY));
		Point2D to = map.pixelToMap(new Point((int) toX, (int) toY));
		// The offset is from minus to, the map distance the finger moved with its sign reversed.
		map.pan(from.getX() - to.getX(), from.getY() - to.getY());
		Point2D center = map.getCenter();
		// Listeners get the new centre before the refresh is asked for.
		for (MapParameterChangedListener listener : map.parameterListeners) {
			listener.boundsChanged(center);
		}
		map.refresh();
	}

	@Override
	public boolean onMultiTouch(MotionEvent event) {
		// Guards direct public calls; onTouchEvent calls here only with two or more pointers.
		if (event.getPointerCount() < 2) {
			return false;
		}
		// Only the first two pointers count toward the spacing.
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			pinching = true;
			lastDistance = distance;
			break;
		case MotionEvent.ACTION_MOVE:
			// Zero spacing on either side is skipped, which avoids dividing by zero or zooming by
			// a zero ratio.
			if (pinching && lastDistance > 0 && distance > 0 && action != Action.NULL) {
				// Ratio of the spacings: fingers moving from 100 to 150 pixels apart pass 1.5 to
				// map.zoom, and from 150 back to 100 about 0.667.
				map.zoom(distance / lastDistance);
				map.refresh();
			}
			// Updated even when no zoom happened, so the next ratio is measured from the latest
			// spacing.
			lastDistance = distance;
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	double getAngle() {
		return map.getAngle();
	}

	@Override
	void invalidateMap() {
		// Redraws this view from any thread, then asks the map view to redraw its dynamic views
		// and tells the refresh listener.
		postInvalidate();
		if (mapView != null) {
			mapView.refreshDynamicViews();
		}
		if (refreshListener != null) {
			refreshListener.mapRefresh();
		}
	}

	@Override
	void onMapClosed() {
		postInvalidate();
	}

	@Override
	protected void refreshCallback() {
		invalidateMap();
	}

	@Override
	protected void setDynBitmap(Bitmap bitmap, int type) {
		// The type argument is not used; only the latest bitmap is kept and drawn.
		dynBitmap = bitmap;
		postInvalidate();
	}

	/** Called when a cached drawing of the dynamic layers is ready. */
	void updateDynamicLayer() {
		if (dynParams != null) {
			// Takes the bitmap dynParams is showing now; without dynParams the old bitmap stays
			// and is only redrawn.
			dynBitmap = dynParams.mShowingBmp;
		}
		postInvalidate();
	}

	/** The dynamic layers are drawn at the map's scale. */
	@Override
	double getDynScale() {
		return map.getScale();
	}

	@Override
	void clearDynamic() {
		if (dynParams != null) {
			dynParams.clearShowingBitmap();
		}
	}

	/** Starts the cached drawing of the map view's dynamic layers, which follows the touches. */
	@Override
	void startDynamic() {
		// Needs the map view from setMapView: before that no dynamic drawing starts, and a
		// repeated call keeps the existing one.
		if (dynParams == null && mapView != null) {
			dynParams = new MapDynParams(getContext(), mapView);
		}
	}

	@Override
	void stopDynamic() {
		if (dynParams != null) {
			// Lets dynParams finish through onTimerEnd before dropping it and its bitmap, so the
			// next onDraw shows only the background.
			dynParams.onTimerEnd(1);
			dynParams = null;
			dynBitmap = null;
			postInvalidate();
		}
	}

	@Override
	protected void onTimerStart(int timerId) {
	}

	@Override
	protected void onTimerEnd(int timerId) {
	}

	@Override
	public boolean isMagnifierEnabled() {
		return magnifierEnabled;
	}

	@Override
	public void setMagnifierEnabled(boolean enable) {
		magnifierEnabled = enable;
	}

	@Override
	public void deleteGestureDetector() {
		gestureDetector = null;
	}

	@Override
	public void setGestureDetector(GestureDetector gestureDetector) {
		this.gestureDetector = gestureDetector;
	}

	@Override
	public GestureDetector getGestureDetector() {
		return gestureDetector;
	}

	@Override
	public void setAction(Action action) {
		// Null is ignored, so action is never null and the Action.NULL checks in touch handling
		// keep working.
		if (action != null) {
			this.action = action;
		}
	}

	@Override
	public Action getAction() {
		return action;
	}

	@Override
	public Action getUserAction() {
		// Returns the same action as getAction; no separate user action is kept.
		return action;
	}

	/**
	 * Geometry listener registration does nothing: this control fires no such events and keeps no
	 * such listeners.
	 */
	@Override
	public void addGeometryDeletingListener(GeometryDeletingListener listener) {
	}

	@Override
	public void removeGeometryDeletingListener(GeometryDeletingListener listener) {
	}

	@Override
	public void removePlotLibrary(long symbolGroupID) {
	}

	@Override
	public void addGeometryModifyingListener(GeometryModifyingListener listener) {
	}

	@Override
	public void removeGeometryModifyingListener(GeometryModifyingListener listener) {
	}

	@Override
	public void addGeometrySelectedListener(GeometrySelectedListener listener) {
	}

	@Override
	public void removeGeometrySelectedListener(GeometrySelectedListener listener) {
	}

	@Override
	public void addGeometryAddedListener(GeometryAddedListener listener) {
	}

	@Override
	public void removeGeometryAddedListener(GeometryAddedListener listener) {
	}

	@Override
	public void addGeometryDeletedListener(GeometryDeletedListener listener) {
	}

	@Override
	public void removeGeometryDeletedListener(GeometryDeletedListener listener) {
	}

	@Override
	public void addGeometryModifiedListener(GeometryModifiedListener listener) {
	}

	@Override
	public void removeGeometryModifiedListener(GeometryModifiedListener listener) {
	}

	/**
	 * Stroke, node and tolerance settings are only stored and returned; nothing in this class
	 * draws with them.
	 */
	@Override
	public void setStrokeColor(int color) {
		strokeColor = color;
	}

	@Override
	public int getStrokeColor() {
		return strokeColor;
	}

	@Override
	public int getStrokeFillColor() {
		return strokeFillColor;
	}

	@Override
	public void setStrokeFillColor(int color) {
		strokeFillColor = color;
	}

	@Override
	public void setStrokeWidth(double width) {
		strokeWidth = width;
	}

	@Override
	public double getStrokeWidth() {
		return strokeWidth;
	}

	@Override
	public int getNodeColor() {
		return nodeColor;
	}

	@Override
	public void setNodeColor(int color) {
		nodeColor = color;
	}

	@Override
	public int getMapWidth() {
		return getWidth();
	}

	@Override
	public int getMapHeight() {
		return getHeight();
	}

	@Override
	public void setNodeSize(double size) {
		nodeSize = size;
	}

	@Override
	public double getNodeSize() {
		return nodeSize;
	}

	@Override
	public void addActionChangedListener(ActionChangedListener listener) {
	}

	/**
	 * Nothing is ever registered, so removal always reports false.
	 */
	@Override
	public boolean removeActionChangedListener(ActionChangedListener listener) {
		return false;
	}

	@Override
	public void addMeasureListener(MeasureListener listener) {
	}

	@Override
	public boolean removeMeasureListener(MeasureListener listener) {
		return false;
	}

	@Override
	public void addUndoStateChangeListener(UndoStateChangeListener listener) {
	}

	@Override
	public boolean removeUndoStateChangeListener(UndoStateChangeListener listener) {
		return false;
	}

	@Override
	public void setConfigurationChangedListener(ConfigurationChangedListener listener) {
	}

	@Override
	public boolean removeConfigurationChangedListener(ConfigurationChangedListener listener) {
		return false;
	}

	@Override
	public boolean removeMapParamChangedListener(MapParameterChangedListener listener) {
		// Removes from the map's own list; true only when the listener was in it.
		return map.parameterListeners.remove(listener);
	}

	/** Adds to the map's own listener list, which its setters and the engine's callbacks tell. */
	@Override
	public void setMapParamChangedListener(MapParameterChangedListener listener) {
		// Null and repeated listeners are dropped, so each listener is told once per change.
		if (listener != null && !map.parameterListeners.contains(listener)) {
			map.parameterListeners.add(listener);
		}
	}

	@Override
	public void setMapInertiaListener(MapInertiaListener listener) {
	}

	@Override
	public boolean removeMapInertiaListener(MapInertiaListener listener) {
		return false;
	}

	/** Selecting a geometry needs the engine's data: nothing is selected. */
	@Override
	public boolean onSelect(int x, int y) {
		return false;
	}

	/**
	 * Editing operations such as undo, redo, deleteCurrentGeometry, cancel and submit all report
	 * false, as no edit session exists here.
	 */
	@Override
	public boolean undo() {
		return false;
	}

	@Override
	public boolean redo() {
		return false;
	}

	@Override
	public boolean deleteCurrentGeometry() {
		return false;
	}

	@Override
	public boolean cancel() {
		return false;
	}

	@Override
	public void setEditStatusListener(EditStatusListener listener) {
	}

	@Override
	public boolean removeEditStatusListener(EditStatusListener listener) {
		return false;
	}

	@Override
	public double getSelectionTolerance() {
		return selectionTolerance;
	}

	@Override
	public void setSelectionTolerance(double tolerance) {
		selectionTolerance = tolerance;
	}

	@Override
	public Geometry getCurrentGeometry() {
		// No geometry is ever current, so callers get null.
		return null;
	}

	@Override
	public boolean cancelAnimation() {
		return false;
	}

	@Override
	public boolean appointEditGeometry(int nID, Layer layer) {
		return false;
	}

	@Override
	public void setSelectionMode(SelectionMode selectionMode) {
		this.selectionMode = selectionMode;
	}

	@Override
	public SelectionMode getSelectionMode() {
		return selectionMode;
	}

	@Override
	public Layer getEditLayer() {
		return null;
	}

	@Override
	public long addPlotLibrary(String path) {
		// Returns 0 as the group id; no library is loaded.
		return 0;
	}

	@Override
	public void setPlotSymbol(long groupId, long symbolId) {
	}

	@Override
	public boolean submit() {
		return false;
	}

	@Override
	public boolean setRefreshListener(RefreshListener listener) {
		// Only one refresh listener is held: a new one replaces the old, and null removes it.
		this.refreshListener = listener;
		return true;
	}

	/** Centres the map on point at once (the stand-in does not animate). */
	@Override
	public boolean panTo(Point2D point, int time) {
		// A null point reports false and leaves the map where it is.
		if (point == null) {
			return false;
		}
		map.setCenter(point);
		map.refresh();
		return true;
	}

	/** Zooms by ratio at once (the stand-in does not animate). */
	@Override
	public boolean zoomTo(double ratio, int time) {
		// Zero or negative ratios report false and leave the scale unchanged.
		if (ratio <= 0) {
			return false;
		}
		map.zoom(ratio);
		map.refresh();
		return true;
	}

	/** Draws the control (background and all it shows) into the bitmap. */
	@Override
	public boolean outputMap(Bitmap outBitmap) {
		if (outBitmap == null) {
			return false;
		}
		// Draws the whole view into a canvas over the bitmap; anything beyond the bitmap's size is
		// clipped.
		draw(new Canvas(outBitmap));
		return true;
	}

	/** The control's navigation (one for each control). */
	@Override
	public Navigation getNavigation() {
		// Created on the first call and reused after that.
		if (navigation == null) {
			navigation = new Navigation();
		}
		return navigation;
	}

	@Override
	public Navigation2 getNavigation2() {
		if (navigation2 == null) {
			navigation2 = new Navigation2();
		}
		return navigation2;
	}

	@Override
	public void dispose() {
		if (map != null) {
			// Only a non-zero handle is passed to jni_Delete, and Map.clearHandle is called right
			// after it.
			long handle = InternalHandle.getHandle(map);
			if (handle != 0) {
				MapNative.jni_Delete(handle);
				Map.clearHandle(map);
			}
		}
		// The map itself stays referenced; the gesture detector and refresh listener are dropped
		// so they are no longer called.
		gestureDetector = null;
		refreshListener = null;
	}
}
