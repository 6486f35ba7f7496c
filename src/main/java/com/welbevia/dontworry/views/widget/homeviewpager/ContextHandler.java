/*
 * A Handler that keeps the Context it was built with, for the subclasses in this package to use.
 */
package com.welbevia.dontworry.views.widget.homeviewpager;

import android.content.Context;
import android.os.Handler;

public class ContextHandler extends Handler {
	Context context;

	public ContextHandler(Context context) {
		this.context = context;
	}
}
