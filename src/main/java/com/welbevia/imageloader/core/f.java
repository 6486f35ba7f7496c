package com.welbevia.imageloader.core;

/**
 * ImageLoader 的另一个名字：f.a() 即 ImageLoader.getInstance()。
 */
public final class f {

	private f() {
	}

	public static ImageLoader a() {
		return ImageLoader.getInstance();
	}
}
