// The GIS SDK's MapView.
package com.torrerio.mapping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrerio.mapping.dyn.DynamicView;

import java.util.Vector;

/**
 * The map view: a MapControl filling the view, with the dynamic layers (DynamicView) laid over it
 * in the order they were added.
 */
public class MapView extends FrameLayout {
	Vector<DynamicView> dynamicViews = new Vector<DynamicView>();
	private MapControl mapControl;

	public MapView(Context context) {
		super(context);
		init(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mapControl = new MapControl(context);
		mapControl.setMapView(this);
		addView(mapControl, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mapControl.getMap().setMapView(this);
	}

	public MapControl getMapControl() {
		return mapControl;
	}

	public void addDynamicView(DynamicView view) {
		if (view == null || dynamicViews.contains(view)) {
			return;
		}
		dynamicViews.add(view);
		addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void removeDynamicView(DynamicView view) {
		if (view == null) {
			return;
		}
		dynamicViews.remove(view);
		removeView(view);
	}

	/** Redraws the map and its dynamic layers. */
	public void refresh() {
		mapControl.postInvalidate();
		refreshDynamicViews();
	}

	void refreshDynamicViews() {
		for (DynamicView view : dynamicViews) {
			view.refresh();
		}
	}
}
