// Stand-in for the GIS SDK's NaviViewOptions (it stands for the native engine, which is not available here): what the
// navigation overlay shows.
package com.torrerio.mapping;

public class NaviViewOptions {
	private boolean viewVisible = true;
	private boolean compassVisible = true;

	public NaviViewOptions() {
	}

	public boolean isViewVisible() {
		return viewVisible;
	}

	public boolean isCompassVisible() {
		return compassVisible;
	}
}
