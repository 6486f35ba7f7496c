package com.welbevia.dontworry.views.widget.sharetuil;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps which row of a swipe adapter is open (at most one) while row views are recycled:
 * getView calls initialize for a new row view and updateConvertView for a recycled one.
 */
public class SwipeItemMangerImpl {

	private final SwipeAdapterInterface adapter;
	private int openPosition = -1;
	/** Row layouts seen so far and the position each one shows now. */
	private final Map<SwipeLayout, int[]> shownPositions = new WeakHashMap<SwipeLayout, int[]>();

	public SwipeItemMangerImpl(SwipeAdapterInterface adapter) {
		this.adapter = adapter;
	}

	public void initialize(View convertView, int position) {
		SwipeLayout layout = findSwipeLayout(convertView, position);
		if (layout == null) {
			return;
		}
		int[] shown = new int[] { position };
		shownPositions.put(layout, shown);
		layout.addSwipeListener(new OpenStateListener(shown));
		applyState(layout, position);
	}

	public void updateConvertView(View convertView, int position) {
		SwipeLayout layout = findSwipeLayout(convertView, position);
		if (layout == null) {
			return;
		}
		int[] shown = shownPositions.get(layout);
		if (shown == null) {
			initialize(convertView, position);
			return;
		}
		shown[0] = position;
		applyState(layout, position);
	}

	private SwipeLayout findSwipeLayout(View convertView, int position) {
		View view = convertView.findViewById(adapter.getSwipeLayoutResourceId(position));
		return view instanceof SwipeLayout ? (SwipeLayout) view : null;
	}

	private void applyState(SwipeLayout layout, int position) {
		if (position == openPosition) {
			layout.open(false);
		} else {
			layout.close(false);
		}
	}

	private class OpenStateListener extends SwipeListenerAdapter {
		private final int[] shown;

		OpenStateListener(int[] shown) {
			this.shown = shown;
		}

		@Override
		public void onOpen(SwipeLayout layout) {
			openPosition = shown[0];
			// Only one row stays open.
			for (SwipeLayout other : shownPositions.keySet().toArray(new SwipeLayout[0])) {
				if (other != layout && other.isOpen()) {
					other.close();
				}
			}
		}

		@Override
		public void onClose(SwipeLayout layout) {
			if (openPosition == shown[0]) {
				openPosition = -1;
			}
		}
	}
}
